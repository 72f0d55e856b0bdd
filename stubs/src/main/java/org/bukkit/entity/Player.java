// Stand-in for the Bukkit server API: an online player, with what a client would be sent printed as [NAME] text.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerChangedWorldEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class Player extends Entity implements CommandSender {
    private final String name;
    private final Set<String> permissions = new HashSet<String>();
    private final Set<Player> hidden = new HashSet<Player>();
    private final List<PotionEffect> effects = new ArrayList<PotionEffect>();
    private final PlayerInventory inventory = new PlayerInventory();
    private Inventory openInventory;
    private GameMode gameMode = GameMode.SURVIVAL;
    private float walkSpeed = 0.2F, flySpeed = 0.1F, exp;
    private boolean allowFlight, flying;
    private Vector velocity = new Vector(0, 0, 0);
    private int level;

    public Player(String name, Location location) {
        super(location);
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    /** The offline-mode UUID, made from the name. */
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void sendMessage(String message) {
        System.out.println("[" + name + "] " + message);
    }

    public void addPermission(String node) {
        permissions.add(node);
    }

    @Override
    public boolean hasPermission(String node) {
        return permissions.contains(node) || permissions.contains("*");
    }

    public boolean performCommand(String command) {
        return Bukkit.getServer().dispatchCommand(this, command);
    }

    /** Calls PlayerTeleportEvent before the move and PlayerChangedWorldEvent after it when the world changed. */
    public boolean teleport(Location to) {
        if (to.getWorld() == null) {
            return false;
        }
        Location from = getLocation();
        PlayerTeleportEvent event = Bukkit.getPluginManager().callEvent(new PlayerTeleportEvent(this, from, to));
        if (event.isCancelled()) {
            return false;
        }
        location = event.getTo().clone();
        if (from.getWorld() != location.getWorld()) {
            Bukkit.getPluginManager().callEvent(new PlayerChangedWorldEvent(this, from.getWorld()));
        }
        return true;
    }

    /** A step of the client: PlayerMoveEvent first, then the move, unless a handler cancelled it or teleported the player. */
    public void move(Location to) {
        Location before = location;
        if (!Bukkit.getPluginManager().callEvent(new PlayerMoveEvent(this, getLocation(), to)).isCancelled() && location == before) {
            location = to.clone();
        }
    }

    public void damage(EntityDamageEvent event) {
        // Bukkit's damage takes an amount; this one takes an event, lowers no health and only
        // prints.
        if (!Bukkit.getPluginManager().callEvent(event).isCancelled()) {
            sendMessage("took " + event.getDamage() + " damage (" + event.getCause() + ")");
        }
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public ItemStack getItemInHand() {
        return inventory.getItemInHand();
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    /** Creative and spectator may fly, the others may not. */
    public void setGameMode(GameMode mode) {
        if (mode != gameMode) {
            gameMode = mode;
            allowFlight = mode == GameMode.CREATIVE || mode == GameMode.SPECTATOR;
            flying &= allowFlight;
        }
    }

    public void setWalkSpeed(float speed) {
        // There is no range check here; Bukkit throws IllegalArgumentException for speeds outside
        // -1 to 1.
        walkSpeed = speed;
    }

    public void setFlySpeed(float speed) {
        // Also unchecked, where Bukkit throws outside -1 to 1.
        flySpeed = speed;
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    public void setAllowFlight(boolean allow) {
        allowFlight = allow;
        flying &= allow;
    }

    public boolean isFlying() {
        return flying;
    }

    public void setFlying(boolean value) {
        flying = value && allowFlight;
    }

    public void setVelocity(Vector velocity) {
        // Only stored and printed here; on a server it pushes the player.
        this.velocity = velocity;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public float getExp() {
        return exp;
    }

    public void setExp(float exp) {
        this.exp = exp;
    }

    /** A copy of the active effects. */
    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<PotionEffect>(effects);
    }

    public void removePotionEffect(PotionEffectType type) {
        for (PotionEffect effect : getActivePotionEffects()) {
            if (effect.getType() == type) {
                effects.remove(effect);
            }
        }
    }

    public void hidePlayer(Player other) {
        hidden.add(other);
    }

    public void showPlayer(Player other) {
        hidden.remove(other);
    }

    public boolean canSee(Player other) {
        return !hidden.contains(other);
    }

    public void openInventory(Inventory inventory) {
        // Bukkit returns an InventoryView here; this stub returns nothing and only records the
        // inventory.
        openInventory = inventory;
    }

    public Inventory getOpenInventory() {
        return openInventory;
    }

    public void closeInventory() {
        // Here getOpenInventory then gives null; a server falls back to the player's own view.
        openInventory = null;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // Location, volume and pitch are ignored.
        sendMessage("sound " + sound);
    }

    /** What the console's show line prints. */
    @Override
    public String toString() {
        return name + " at " + location + ", " + gameMode + ", allowFlight " + allowFlight + ", flying " + flying + ", walkSpeed " + walkSpeed
                + ", flySpeed " + flySpeed + ", velocity " + velocity + ", level " + level + ", XP " + exp + "\n  inventory: " + inventory
                + "\n  held slot: " + inventory.getHeldItemSlot() + ", open: " + openInventory + ", rides: " + getVehicle();
    }
}
