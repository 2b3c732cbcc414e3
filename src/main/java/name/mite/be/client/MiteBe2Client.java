/*
 * Sets up the mod's client side once, when the client entrypoint starts. It registers three spider
 * model layers and binds each mod entity type to a renderer factory, mostly vanilla-shaped
 * renderers given a per-mob texture. It then initializes client helpers, registers receivers that
 * copy server-sent sky, poison-rain and forced blood-moon values into shared client state, and
 * clears the weather state on disconnect. Finally it maps each mod menu type to the screen the
 * client builds when that menu opens. The layer constants are used both for registration and by
 * the spider renderers, so both sides refer to the same layer objects.
 */
package name.mite.be.client;

import name.mite.be.MiteBe2;
import name.mite.be.anvil.TieredAnvilMenuTypes;
import name.mite.be.backpack.BackpackMenuTypes;
import name.mite.be.client.anvil.TieredAnvilScreen;
import name.mite.be.client.backpack.AncientMetalBackpackScreen;
import name.mite.be.client.compat.SimpleBloodCompat;
import name.mite.be.client.furnace.TieredFurnaceScreen;
import name.mite.be.client.mooninfuser.MoonInfuserScreen;
import name.mite.be.client.render.GlowSpiderRenderer;
import name.mite.be.client.render.HellhoundRenderer;
import name.mite.be.client.render.MegaBruteRenderer;
import name.mite.be.client.render.PlayerShapedRenderer;
import name.mite.be.client.render.RedactedRenderer;
import name.mite.be.client.render.TexturedCreeperRenderer;
import name.mite.be.client.render.TexturedIronGolemRenderer;
import name.mite.be.client.render.TexturedSkeletonRenderer;
import name.mite.be.client.render.TexturedSlimeRenderer;
import name.mite.be.client.render.TexturedZombieRenderer;
import name.mite.be.client.woodcutter.WoodcutterScreen;
import name.mite.be.entity.ModEntities;
import name.mite.be.event.BloodMoonMobs;
import name.mite.be.event.ForcedBloodMoonSync;
import name.mite.be.event.WeatherEvents;
import name.mite.be.furnace.TieredFurnaceMenu;
import name.mite.be.furnace.TieredFurnaceMenuTypes;
import name.mite.be.mooninfuser.MoonInfuserMenuTypes;
import name.mite.be.spoilage.FoodStorageMenuTypes;
import name.mite.be.woodcutter.WoodcutterMenuTypes;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.ModelLayerRegistry;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshTransformer;
import net.minecraft.client.model.monster.spider.SpiderModel;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.WitherSkeletonRenderer;
import net.minecraft.resources.Identifier;

// This class is only loaded on the logical client and will never be
// touched on a dedicated server.
public class MiteBe2Client implements ClientModInitializer {
    /**
     * Scale applied uniformly to the stock spider mesh for the smaller spider layers; 0.7 makes
     * each dimension 70 percent of vanilla size.
     */
    private static final float CAVE_SPIDER_SCALE = 0.7f;

    /**
     * Each location pairs a mod-namespaced path with the conventional "main" layer name; each one
     * must be given a definition below for a renderer that bakes it to find a mesh.
     */
    private static final ModelLayerLocation PLAINS_SPIDER_LAYER = new ModelLayerLocation(MiteBe2.id("plains_spider"), "main");
    private static final ModelLayerLocation WOOD_SPIDER_LAYER = new ModelLayerLocation(MiteBe2.id("wood_spider"), "main");
    private static final ModelLayerLocation DEMON_SPIDER_LAYER = new ModelLayerLocation(MiteBe2.id("demon_spider"), "main");

    /**
     * Takes the vanilla spider body definition and applies the scaling transformer, so wood and
     * demon spiders get a smaller mesh without a separate model class.
     */
    private static LayerDefinition caveSpiderLayer() {
        return SpiderModel.createSpiderBodyLayer()
                .apply(MeshTransformer.scaling(CAVE_SPIDER_SCALE));
    }

    @Override
    public void onInitializeClient() {
        // The plains spider keeps the full-size vanilla mesh, while wood and demon spiders share
        // the scaled one. The method references are suppliers, so the meshes are built when the
        // game asks for layer definitions, not at this line.
        ModelLayerRegistry.registerModelLayer(PLAINS_SPIDER_LAYER, SpiderModel::createSpiderBodyLayer);
        ModelLayerRegistry.registerModelLayer(WOOD_SPIDER_LAYER, MiteBe2Client::caveSpiderLayer);
        ModelLayerRegistry.registerModelLayer(DEMON_SPIDER_LAYER, MiteBe2Client::caveSpiderLayer);

        // Each register call stores a factory that the game later calls with a renderer context;
        // the lambdas below capture a texture id, so several mobs share one renderer class and
        // differ only by texture.
        EntityRenderers.register(ModEntities.REDACTED, RedactedRenderer::new);
        // Zombie-body variants, each with its own texture.
        EntityRenderers.register(ModEntities.GHOUL,
                ctx -> new TexturedZombieRenderer(ctx, MiteBe2.id("textures/entity/mob/ghoul.png")));
        EntityRenderers.register(ModEntities.ZOMBIE_CALLER,
                ctx -> new TexturedZombieRenderer(ctx, MiteBe2.id("textures/entity/mob/zombie_caller.png")));
        // Revenant uses the same zombie renderer with its own texture.
        EntityRenderers.register(ModEntities.REVENANT,
                ctx -> new TexturedZombieRenderer(ctx, MiteBe2.id("textures/entity/mob/revenant.png")));
        EntityRenderers.register(ModEntities.STONE_ELEMENTAL,
                ctx -> new TexturedZombieRenderer(ctx, MiteBe2.id("textures/entity/mob/stone_elemental.png")));
        EntityRenderers.register(ModEntities.NETHERRACK_ELEMENTAL,
                ctx -> new TexturedZombieRenderer(ctx, MiteBe2.id("textures/entity/mob/netherrack_elemental.png")));
        EntityRenderers.register(ModEntities.OBSIDIAN_ELEMENTAL,
                ctx -> new TexturedZombieRenderer(ctx, MiteBe2.id("textures/entity/mob/obsidian_elemental.png")));
        // The generic renderer's type argument is inferred from the entity type being registered.
        EntityRenderers.register(ModEntities.SHADOW,
                ctx -> new PlayerShapedRenderer<>(ctx, MiteBe2.id("textures/entity/mob/shadow.png")));
        // Skeleton-body variants, each with its own texture.
        EntityRenderers.register(ModEntities.LONGDEAD,
                ctx -> new TexturedSkeletonRenderer(ctx, MiteBe2.id("textures/entity/mob/longdead.png")));
        EntityRenderers.register(ModEntities.BONE_LORD,
                ctx -> new TexturedSkeletonRenderer(ctx, MiteBe2.id("textures/entity/mob/bone_lord.png")));
        // Uses the vanilla wither skeleton renderer unchanged, so this mob gets no texture of its
        // own here.
        EntityRenderers.register(ModEntities.WITHER_SKELETON_KING, WitherSkeletonRenderer::new);
        // Mega brute has a dedicated renderer class that needs only the context.
        EntityRenderers.register(ModEntities.MEGA_BRUTE, MegaBruteRenderer::new);
        // Big Bone Lord reuses Bone Lord's skeleton renderer and texture.
        EntityRenderers.register(ModEntities.BIG_BONE_LORD,
                ctx -> new TexturedSkeletonRenderer(ctx, MiteBe2.id("textures/entity/mob/bone_lord.png")));
        // Spiders with a base texture plus a separate glow texture.
        EntityRenderers.register(ModEntities.PHASE_SPIDER,
                ctx -> new GlowSpiderRenderer<>(ctx,
                        ModelLayers.CAVE_SPIDER,
                        MiteBe2.id("textures/entity/mob/phase_spider.png"),
                        MiteBe2.id("textures/entity/mob/phase_spider_glow.png"),
                        0.56f));
        // Unlike the phase spider above, which bakes the vanilla cave spider layer, the demon
        // spider bakes the mod's own scaled layer. Both pass 0.56f as a literal, so changing
        // CAVE_SPIDER_SCALE does not change this argument.
        EntityRenderers.register(ModEntities.DEMON_SPIDER,
                ctx -> new GlowSpiderRenderer<>(ctx,
                        DEMON_SPIDER_LAYER,
                        MiteBe2.id("textures/entity/mob/demon_spider.png"),
                        MiteBe2.id("textures/entity/mob/demon_spider_glow.png"),
                        0.56f));
        // Obsidian golem reuses the iron golem renderer with its own texture.
        EntityRenderers.register(ModEntities.OBSIDIAN_GOLEM,
                ctx -> new TexturedIronGolemRenderer(ctx, MiteBe2.id("textures/entity/mob/obsidian_golem.png")));
        // Dimension-creeper variants - reuse vanilla creeper model with a retexture
        EntityRenderers.register(ModEntities.GLITCHED_CREEPER,
                ctx -> new TexturedCreeperRenderer(ctx, MiteBe2.id("textures/entity/mob/glitched_creeper.png")));
        EntityRenderers.register(ModEntities.INFERNAL_CREEPER,
                ctx -> new TexturedCreeperRenderer(ctx, MiteBe2.id("textures/entity/mob/infernal_creeper.png")));
        // Biome creepers - reuse vanilla creeper mesh, swap textures
        EntityRenderers.register(ModEntities.PLAINS_CREEPER,
                ctx -> new TexturedCreeperRenderer(ctx, MiteBe2.id("textures/entity/mob/plains_creeper.png")));
        EntityRenderers.register(ModEntities.SNOW_CREEPER,
                ctx -> new TexturedCreeperRenderer(ctx, MiteBe2.id("textures/entity/mob/snow_creeper.png")));
        // Biome spiders with a base texture plus a separate glow texture.
        EntityRenderers.register(ModEntities.PLAINS_SPIDER,
                ctx -> new GlowSpiderRenderer<>(ctx,
                        PLAINS_SPIDER_LAYER,
                        MiteBe2.id("textures/entity/mob/plains_spider.png"),
                        MiteBe2.id("textures/entity/mob/plains_spider_glow.png"),
                        0.8f));
        // Pairs WOOD_SPIDER_LAYER, the scaled mesh, with 0.56f. The plains spider pairs the
        // full-size layer with 0.8f.
        EntityRenderers.register(ModEntities.WOOD_SPIDER,
                ctx -> new GlowSpiderRenderer<>(ctx,
                        WOOD_SPIDER_LAYER,
                        MiteBe2.id("textures/entity/mob/wood_spider.png"),
                        MiteBe2.id("textures/entity/mob/wood_spider_glow.png"),
                        0.56f));

        // Single-texture zombie-body variants (plains + snow).
        EntityRenderers.register(ModEntities.PLAINS_ZOMBIE,
                ctx -> new TexturedZombieRenderer(ctx, MiteBe2.id("textures/entity/mob/plains_zombie.png")));
        EntityRenderers.register(ModEntities.SNOW_ZOMBIE,
                ctx -> new TexturedZombieRenderer(ctx, MiteBe2.id("textures/entity/mob/snow_zombie.png")));

        // Hellhound with a base texture plus a separate glow texture.
        EntityRenderers.register(ModEntities.HELLHOUND,
                ctx -> new HellhoundRenderer(ctx,
                        MiteBe2.id("textures/entity/mob/hellhound.png"),
                        MiteBe2.id("textures/entity/mob/hellhound_glow.png")));

        // Ooze and blob use the textured slime renderer.
        EntityRenderers.register(ModEntities.OOZE,
                ctx -> new TexturedSlimeRenderer(ctx, MiteBe2.id("textures/entity/mob/ooze.png")));
        EntityRenderers.register(ModEntities.BLOB,
                ctx -> new TexturedSlimeRenderer(ctx, MiteBe2.id("textures/entity/mob/blob.png")));

        // Each helper sets up its own client hooks; each is called exactly once here during client
        // startup.
        UnknownDimensionMusic.initialize();
        BackpackKeybind.initialize();
        CrawlKeybind.initialize();
        DebugChartKeybinds.initialize();
        WorkbenchClientTracker.initialize();
        MiningProgressFade.initialize();

        // Sky and poison-rain state sent by the server.
        ClientPlayNetworking.registerGlobalReceiver(WeatherEvents.SkyPayload.TYPE,
                (payload, ctx) -> WeatherEvents.setClientState(payload.sky(), payload.poisonRain()));
        // Reset the client weather state on disconnect.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) ->
                WeatherEvents.setClientState(0, false));

        // Forced blood-moon day sent by the server.
        ClientPlayNetworking.registerGlobalReceiver(ForcedBloodMoonSync.Payload.TYPE,
                (payload, ctx) -> BloodMoonMobs.setForcedBloodMoonDay(payload.day()));

        // These helpers are initialized after the weather and blood-moon receivers are registered.
        PlayerHudOverlay.initialize();
        DebugOverlayKeyMigration.initialize();
        DeadSunFoliageRefresh.initialize();

        // The screen constructor registered for a menu type is what the client calls when the
        // server opens that menu; a menu type left out here gets no screen from this method.
        MenuScreens.register(BackpackMenuTypes.ANCIENT_METAL_BACKPACK, AncientMetalBackpackScreen::new);

        // Each furnace tier shares the same screen class but gets its own GUI
        // background texture, bundled at registration time.
        var stoneGuiTex = Identifier.fromNamespaceAndPath("mite-be-2", "textures/gui/container/stone_furnace.png");
        // These identifiers are built from a literal namespace string, not through MiteBe2.id, so
        // they depend on that string matching the mod's asset folder.
        var obsidianGuiTex = Identifier.fromNamespaceAndPath("mite-be-2", "textures/gui/container/obsidian_furnace.png");
        var netherGuiTex = Identifier.fromNamespaceAndPath("mite-be-2", "textures/gui/container/nether_furnace.png");
        // Each constructor lambda captures one background texture, so all three furnace tiers
        // share TieredFurnaceScreen but draw different backgrounds. For example, opening the
        // obsidian furnace menu runs obsidianScreen, which passes obsidianGuiTex.
        MenuScreens.ScreenConstructor<TieredFurnaceMenu, TieredFurnaceScreen> stoneScreen =
                (menu, inv, title) -> new TieredFurnaceScreen(menu, inv, title, stoneGuiTex);
        MenuScreens.ScreenConstructor<TieredFurnaceMenu, TieredFurnaceScreen> obsidianScreen =
                (menu, inv, title) -> new TieredFurnaceScreen(menu, inv, title, obsidianGuiTex);
        MenuScreens.ScreenConstructor<TieredFurnaceMenu, TieredFurnaceScreen> netherScreen =
                (menu, inv, title) -> new TieredFurnaceScreen(menu, inv, title, netherGuiTex);
        // Each tier's menu type must be paired with the constructor holding its own texture;
        // swapping two pairings would show one tier with another's background.
        MenuScreens.register(TieredFurnaceMenuTypes.STONE_FURNACE, stoneScreen);
        MenuScreens.register(TieredFurnaceMenuTypes.OBSIDIAN_FURNACE, obsidianScreen);
        MenuScreens.register(TieredFurnaceMenuTypes.NETHER_FURNACE, netherScreen);

        // These screens take the standard menu, inventory and title arguments, so they can be
        // registered as plain constructor references.
        MenuScreens.register(WoodcutterMenuTypes.WOODCUTTER, WoodcutterScreen::new);
        MenuScreens.register(TieredAnvilMenuTypes.TIERED_ANVIL, TieredAnvilScreen::new);
        MenuScreens.register(MoonInfuserMenuTypes.MOON_INFUSER, MoonInfuserScreen::new);

        // Fridge and freezer reuse the vanilla container screen with a ChestMenu.
        MenuScreens.register(FoodStorageMenuTypes.FRIDGE,
                (menu, inv, title) -> new ContainerScreen(menu, inv, title));
        // Same as the fridge: a vanilla container screen with no mod-specific background.
        MenuScreens.register(FoodStorageMenuTypes.FREEZER,
                (menu, inv, title) -> new ContainerScreen(menu, inv, title));

        // The tooltip and compatibility helpers are initialized last, after every screen has been
        // registered.
        SpoilageTooltip.initialize();
        SimpleBloodCompat.initialize();
    }
}
