// Stand-in for a Minecraft server: the console host that loads the Lobby jar into the Bukkit API stand-in
// and turns console lines into the events and calls a real server would make. See the README for its lines.
package host;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Egg;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerChatEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerEggThrowEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerToggleFlightEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.Vector;

/**
 * Loads the plug-in named as main in the jar's plugin.yml, enables it, then turns each console
 * line into the Bukkit events or calls it names, with the first word as the acting player except
 * for world, join, console, perm and quit lines. For drop, pickup, chat, flight, clicks and throws
 * the event is called first and the host changes inventory, flight or chat only when no listener
 * cancelled it.
 */
public class Console {
    private final Server server = new Server();
    private final JavaPlugin plugin;

    /** java -jar server.jar Lobby.jar: reads console lines until stop or the end of the input. */
    public static void main(String[] args) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Console.class.getClassLoader());
        Console console = new Console(loader);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
            console.handle(line);
        }
        console.stop();
    }

    /** Makes the world named world, then loads the plug-in found through the loader and enables it. */
    public Console(ClassLoader loader) throws Exception {
        Bukkit.setServer(server);
        server.createWorld("world");
        String main = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml")).getMain();
        plugin = (JavaPlugin) loader.loadClass(main).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    public void stop() {
        plugin.onDisable();
    }

    public void handle(String line) {
        String[] a = line.trim().split(" +");
        try {
            if (a[0].equals("world")) {
                server.createWorld(a[1]);
            } else if (a[0].equals("join")) {
                Player p = new Player(a[1], new Location(server.getWorld("world"), 0, 64, 0, 0, 0));
                server.getOnlinePlayers().add(p);
                say(Bukkit.getPluginManager().callEvent(new PlayerJoinEvent(p, "§e" + a[1] + " joined the game")).getJoinMessage());
            } else if (a[0].equals("console")) {
                server.dispatchCommand(server.getConsoleSender(), line.trim().substring(9));
            } else if (server.getPlayer(a[a[0].equals("perm") || a[0].equals("quit") ? 1 : 0]) == null) {
                say("* nobody by that name is online: " + line);
            } else if (a[0].equals("perm")) {
                server.getPlayer(a[1]).addPermission(a[2]);
            } else if (a[0].equals("quit")) {
                Player p = server.getPlayer(a[1]);
                say(Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(p, "§e" + a[1] + " left the game")).getQuitMessage());
                server.getOnlinePlayers().remove(p);
            } else {
                act(server.getPlayer(a[0]), a, line.trim().substring(a[0].length() + 1));
            }
        } catch (RuntimeException e) {
            say("* cannot run '" + line + "': " + e);
        }
    }

    private void act(Player p, String[] a, String rest) {
        PlayerInventory inv = p.getInventory();
        ItemStack held = inv.getItem(inv.getHeldItemSlot());
        if (a[1].startsWith("/")) {
            p.performCommand(rest.substring(1));
        } else if (a[1].equals("chat")) {
            String text = rest.substring(5);
            if (!Bukkit.getPluginManager().callEvent(new PlayerChatEvent(p, text)).isCancelled()) {
                say("<" + p.getName() + "> " + text);
            }
        } else if (a[1].equals("tp")) {
            float yaw = a.length > 6 ? Float.parseFloat(a[6]) : 0, pitch = a.length > 7 ? Float.parseFloat(a[7]) : 0;
            if (!p.teleport(new Location(server.getWorld(a[2]), num(a[3]), num(a[4]), num(a[5]), yaw, pitch))) {
                say("* " + p.getName() + " was not teleported");
            }
        } else if (a[1].equals("move")) {
            Location from = p.getLocation();
            p.move(new Location(from.getWorld(), num(a[2]), num(a[3]), num(a[4]), from.getYaw(), from.getPitch()));
        } else if (a[1].equals("hold")) {
            inv.setHeldItemSlot(Integer.parseInt(a[2]));
        } else if (a[1].equals("give")) {
            put(p, new ItemStack(Material.valueOf(a[2])), 0);
        } else if (a[1].equals("use")) {
            Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, held));
        } else if (a[1].equals("click")) {
            Inventory open = p.getOpenInventory() == null ? inv : p.getOpenInventory();
            int slot = Integer.parseInt(a[2]);
            ItemStack item = open.getItem(slot);
            // Not cancelled, the click moves the item as a shift-click does: out of a menu into the player's inventory,
            // or between the hotbar (slots 0-8) and the rest of the player's inventory.
            if (!Bukkit.getPluginManager().callEvent(new InventoryClickEvent(p, open, slot)).isCancelled() && item != null && open.getItem(slot) == item) {
                open.setItem(slot, null);
                say("* " + p.getName() + " moved " + item + " to slot " + (open != inv ? put(p, item, 0) : put(p, item, slot < 9 ? 9 : 0)));
            }
        } else if (a[1].equals("drop")) {
            boolean cancelled = Bukkit.getPluginManager().callEvent(new PlayerDropItemEvent(p)).isCancelled();
            if (!cancelled) {
                // A real server spawns the dropped item in the world; here the held slot is only
                // emptied, and a later pickup line makes a new item from its material name.
                inv.setItem(inv.getHeldItemSlot(), null);
            }
            say("* " + p.getName() + (cancelled ? " could not drop " : " dropped ") + held);
        } else if (a[1].equals("pickup")) {
            boolean cancelled = Bukkit.getPluginManager().callEvent(new PlayerPickupItemEvent(p)).isCancelled();
            if (!cancelled) {
                put(p, new ItemStack(Material.valueOf(a[2])), 0);
            }
            say("* " + p.getName() + (cancelled ? " could not pick up " : " picked up ") + a[2]);
        } else if (a[1].equals("damage")) {
            p.damage(new EntityDamageEvent(p, DamageCause.valueOf(a[2]), 1));
        } else if (a[1].equals("hit")) {
            server.getPlayer(a[2]).damage(new EntityDamageByEntityEvent(p, server.getPlayer(a[2]), DamageCause.ENTITY_ATTACK, 1));
        } else if (a[1].equals("fly")) {
            if (!p.getAllowFlight()) {
                say("* " + p.getName() + " may not fly");
            } else if (!Bukkit.getPluginManager().callEvent(new PlayerToggleFlightEvent(p)).isCancelled()) {
                p.setFlying(!p.isFlying());
            }
        } else if (a[1].equals("throw")) {
            throwHeld(p, held);
        } else if (a[1].equals("show")) {
            StringBuilder hidden = new StringBuilder();
            for (Player other : server.getOnlinePlayers()) {
                hidden.append(p.canSee(other) ? "" : " " + other.getName());
            }
            say(p + "\n  cannot see:" + hidden);
        } else {
            say("* unknown line: " + a[0] + " " + rest);
        }
    }

    /** The held egg or ender pearl is launched; the pearl stays in flight, the egg lands ten blocks ahead and may hatch. */
    private void throwHeld(Player p, ItemStack held) {
        Location at = p.getLocation();
        Projectile thrown;
        if (held != null && held.getType() == Material.EGG) {
            Vector ahead = at.getDirection().multiply(10);
            thrown = new Egg(new Location(at.getWorld(), at.getX() + ahead.getX(), at.getY() + ahead.getY(), at.getZ() + ahead.getZ(), 0, 0), p);
        } else if (held != null && held.getType() == Material.ENDER_PEARL) {
            thrown = new EnderPearl(at, p);
        } else {
            say("* " + p.getName() + " holds nothing to throw");
            return;
        }
        if (Bukkit.getPluginManager().callEvent(new ProjectileLaunchEvent(thrown)).isCancelled()) {
            return;
        }
        p.getInventory().setItem(p.getInventory().getHeldItemSlot(), null);
        say("* " + p.getName() + " threw " + thrown);
        if (thrown instanceof Egg && Bukkit.getPluginManager().callEvent(new PlayerEggThrowEvent(p, (Egg) thrown, new Random().nextInt(8) == 0)).isHatching()) {
            say("* a chicken hatched at " + thrown.getLocation());
        }
    }

    /** Puts the item into the player's first empty slot from the given one on and gives that slot's number, -1 where all are full. */
    private static int put(Player p, ItemStack item, int from) {
        // Each item takes an empty slot of its own and never joins an equal stack already held,
        // unlike a real server's inventory, which stacks equal items.
        for (int i = from; i < 36; i++) {
            if (p.getInventory().getItem(i) == null) {
                p.getInventory().setItem(i, item);
                return i;
            }
        }
        return -1;
    }

    private static double num(String s) {
        return Double.parseDouble(s);
    }

    private static void say(String text) {
        if (text != null && !text.isEmpty()) {
            System.out.println(text);
        }
    }
}
