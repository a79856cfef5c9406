// Stand-in for the game client's start: it builds a small world in the boss room, loads SquireZammy the way the
// client does, posts game ticks to it, prints what it did each tick and draws its overlays into overlay.png.
package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;

import gg.normetro.zammy.SquireZammy;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.imageio.ImageIO;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.client.Static;

public class PluginHost
{
	public static final int REGION = 11603;
	public static final int PLANE = 2;

	// Loads the plug-in as the client does: a child injector that binds it and installs it as a module; then it starts
	// the plug-in and registers it on the event bus.
	public static SquireZammy load(Client client, ConfigManager configManager)
	{
		Injector injector = Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(client);
			binder.bind(ConfigManager.class).toInstance(configManager);
			binder.bind(EventBus.class).toInstance(new EventBus());
			binder.bind(OverlayManager.class).toInstance(new OverlayManager());
			binder.requestStaticInjection(Static.class);
		});
		SquireZammy plugin = new SquireZammy();
		Plugin loaded = plugin;
		loaded.injector = injector.createChildInjector(binder ->
		{
			binder.bind(SquireZammy.class).toInstance(plugin);
			binder.install(plugin);
		});
		loaded.startUp();
		injector.getInstance(EventBus.class).register(plugin);
		return plugin;
	}

	// Advances the game by one tick and posts it.
	public static void tick(SquireZammy plugin)
	{
		Client client = plugin.getInjector().getInstance(Client.class);
		client.setTickCount(client.getTickCount() + 1);
		plugin.getInjector().getInstance(EventBus.class).post(new GameTick());
	}

	// The world point of a tile given inside the boss room's region.
	public static WorldPoint tile(int x, int y)
	{
		return new RegionPoint(x, y, PLANE, REGION).toWorld();
	}

	// The boss room: the player on the route's start tile, the boss, its three minions and a placed cannon.
	public static Client bossRoom()
	{
		Client client = new Client();
		client.setPlane(PLANE);
		client.setMapRegions(new int[]{REGION});
		client.setLocalPlayer(new Player(tile(38, 12)));
		client.getNpcs().addAll(List.of(
			new NPC(3129, "K'ril Tsutsaroth", tile(44, 12)),
			new NPC(3130, "Tstanon Karlak", tile(46, 10)),
			new NPC(3131, "Zakl'n Gritch", tile(50, 12)),
			new NPC(3132, "Balfrug Kreeyath", tile(48, 14))));
		client.getTileObjects().add(new TileObject(7, "Dwarf multicannon", tile(47, 18), "Fire", "Pick-up"));
		return client;
	}

	public static void main(String[] args) throws IOException
	{
		Client client = bossRoom();
		client.getInventory().addAll(List.of(
			new Item(385, "Shark", 1, "Eat", "Drop"),
			new Item(4675, "Ancient staff", 1, "Wield", "Drop"),
			new Item(2444, "Ranging potion(4)", 1, "Drink", "Drop")));
		client.getEquipment().put(EquipmentInventorySlot.HEAD, new Item(10828, "Helm of neitiznot", 1));
		client.getEquipment().put(EquipmentInventorySlot.WEAPON, new Item(12926, "Toxic blowpipe", 1));
		client.getEquipment().put(EquipmentInventorySlot.BODY, new Item(2503, "Black d'hide body", 1));
		ConfigManager configManager = new ConfigManager();
		configManager.setConfiguration("squirezammy", "mageGear", "4675");
		configManager.setConfiguration("squirezammy", "rangedGear", "12926,2503");

		SquireZammy plugin = load(client, configManager);
		EventBus eventBus = plugin.getInjector().getInstance(EventBus.class);
		client.getNpcs().forEach(npc -> eventBus.post(new NpcSpawned(npc)));
		for (int i = 0; i < 14; i++)
		{
			int seen = client.getActionLog().size();
			tick(plugin);
			System.out.println("tick " + client.getTickCount() + ": " + plugin.getManager().getCurrentTask()
				+ ", prayers " + client.getActivePrayers() + ", at " + client.getLocalPlayer().getWorldLocation());
			client.getActionLog().subList(seen, client.getActionLog().size()).forEach(line -> System.out.println("    " + line));
			if (i == 4)
			{
				client.getLocalPlayer().setInteracting(client.getNpcs().get(0));
			}
		}

		BufferedImage canvas = new BufferedImage(200, 140, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = canvas.createGraphics();
		graphics.translate(10, 10);
		for (OverlayPanel overlay : plugin.getInjector().getInstance(OverlayManager.class).getOverlays())
		{
			overlay.render(graphics);
		}
		graphics.dispose();
		ImageIO.write(canvas, "png", new File("overlay.png"));
		System.out.println("overlays drawn into overlay.png");
	}
}
