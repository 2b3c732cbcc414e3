// Stand-in for Alex's Mobs, written from this mod's calls: its config flag that gives the Animal Dictionary to joining players.
package com.github.alexthe666.alexsmobs.config;

public class AMConfig {
    public static boolean giveBookOnStartup = true;
}
