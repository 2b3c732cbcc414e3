// Stand-in for Mojang's brigadier, written from this mod's calls.
package com.mojang.brigadier.exceptions;

public interface CommandExceptionType {
}
