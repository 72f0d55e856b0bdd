// Stand-in for the Bukkit server API: a plug-in's command with the executor it is given.
package org.bukkit.command;

public class PluginCommand extends Command {
    private CommandExecutor executor;

    public PluginCommand(String name, String usage) {
        super(name, usage);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Runs the executor; where it returns false, the sender gets the usage from plugin.yml. */
    public boolean execute(CommandSender sender, String label, String[] args) {
        boolean ok = executor.onCommand(sender, this, label, args);
        if (!ok && getUsage() != null) {
            sender.sendMessage(getUsage().replace("<command>", label));
        }
        return ok;
    }
}
