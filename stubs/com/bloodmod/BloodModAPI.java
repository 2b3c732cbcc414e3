// Stand-in for the Simple Blood mod, written from this mod's calls: the blood other mods set for their entity types.
package com.bloodmod;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;

public final class BloodModAPI {
    private static final Map<EntityType<?>, BloodSettings> SETTINGS = new HashMap<>();

    private BloodModAPI() {
    }

    public static void registerEntityBlood(EntityType<?> type, BloodSettings settings) {
        SETTINGS.put(type, settings);
    }

    /** The blood set for the type; red blood for any other. */
    public static BloodSettings getEntityBlood(EntityType<?> type) {
        return SETTINGS.getOrDefault(type, new BloodSettings());
    }

    public static final class BloodSettings {
        private BloodKind bloodKind = BloodKind.BLOOD;
        private int color = 0x8A0303;
        private boolean canDripAtLowHealth = true;
        private boolean transformToStains = true;

        public BloodKind getBloodKind() {
            return bloodKind;
        }

        public int getColor() {
            return color;
        }

        public void setBloodKind(BloodKind bloodKind) {
            this.bloodKind = bloodKind;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void setCanDripAtLowHealth(boolean canDripAtLowHealth) {
            this.canDripAtLowHealth = canDripAtLowHealth;
        }

        public void setTransformToStains(boolean transformToStains) {
            this.transformToStains = transformToStains;
        }

        @Override
        public String toString() {
            return bloodKind + " " + String.format("%06x", color) + (canDripAtLowHealth ? ", drips" : "") + (transformToStains ? ", stains" : "");
        }
    }
}
