// Stand-in for the Simple Blood mod, written from this mod's calls: what an entity bleeds.
package com.bloodmod;

public enum BloodKind {
    BLOOD, DEBRIS
}
