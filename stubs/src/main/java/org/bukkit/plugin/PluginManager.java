// Stand-in for the Bukkit server API: registers listeners and passes events to them.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final List<Object[]> handlers = new ArrayList<Object[]>();

    /** Keeps every @EventHandler method of the listener, in registration order. */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
                handlers.add(new Object[] { listener, method });
            }
        }
    }

    /** Runs every handler whose parameter type the event is an instance of; one that throws does not stop the others. */
    public <T extends Event> T callEvent(T event) {
        for (Object[] handler : handlers) {
            Method method = (Method) handler[1];
            if (method.getParameterTypes()[0].isInstance(event)) {
                try {
                    method.invoke(handler[0], event);
                } catch (InvocationTargetException e) {
                    System.out.println("Could not pass event " + event.getClass().getSimpleName() + " to " + handler[0].getClass().getSimpleName());
                    e.getCause().printStackTrace(System.out);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return event;
    }
}
