// Stand-in for Fabric Loader, written from this mod's calls: a Java agent that boots Mixin and passes every
// game and mod class through Mixin's transformer as it loads.
package net.fabricmc.loader.impl;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.List;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class LoaderAgent {
    /** Packages whose classes Mixin may target: the game, its libraries and the mods. */
    private static final List<String> TRANSFORMED = List.of("net/minecraft/", "com/mojang/", "net/fabricmc/fabric/", "name/mite/", "homeostatic/",
            "bl4ckscor3/", "com/github/chongyu/", "com/github/alexthe666/", "handbook/");

    private LoaderAgent() {
    }

    public static void premain(String args, Instrumentation instrumentation) throws ReflectiveOperationException {
        MixinBootstrap.init();
        // the start is the client: the configs' client mixins apply too
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (String config : FabricLoaderImpl.INSTANCE.mixinConfigs()) {
            Mixins.addConfiguration(config);
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = StandInMixinService.transformer();
        MixinExtrasBootstrap.init();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                // Only classes in these packages go through Mixin, so a mixin into any other class
                // has no effect; Fabric Loader transforms each class its loader defines.
                if (loader == null || className == null || TRANSFORMED.stream().noneMatch(className::startsWith)) {
                    return null;
                }
                String name = className.replace('/', '.');
                StandInMixinService.LOADED.add(name);
                try {
                    byte[] transformed = transformer.transformClassBytes(name, name, bytes);
                    return transformed == bytes ? null : transformed;
                } catch (Throwable t) {
                    // A mixin that cannot be applied stops the game, as it does in the real loader.
                    t.printStackTrace();
                    Runtime.getRuntime().halt(1);
                    return null;
                }
            }
        });
    }
}
