package me.goldze.mvvmhabit.bus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.goldze.mvvmhabit.binding.command.BindingAction;

/**
 * A small message bus between view models: a recipient registers an action under a token, and
 * sendNoMsg(token) runs every action registered under that token, on the caller's thread, in
 * the order they were registered. A recipient stays registered until unregister(recipient).
 */
public class Messenger {
    private static final Messenger defaultInstance = new Messenger();

    private static class Registration {
        final Object recipient;
        final BindingAction action;

        Registration(Object recipient, BindingAction action) {
            this.recipient = recipient;
            this.action = action;
        }
    }

    private final Map<String, List<Registration>> registrations = new LinkedHashMap<>();

    public static Messenger getDefault() {
        return defaultInstance;
    }

    public synchronized void register(Object recipient, String token, BindingAction action) {
        List<Registration> list = registrations.get(token);
        if (list == null) {
            list = new ArrayList<>();
            registrations.put(token, list);
        }
        list.add(new Registration(recipient, action));
    }

    public void sendNoMsg(String token) {
        List<Registration> targets;
        // Copied, so an action may register or unregister while the token is being sent.
        synchronized (this) {
            List<Registration> list = registrations.get(token);
            if (list == null) {
                return;
            }
            targets = new ArrayList<>(list);
        }
        for (Registration registration : targets) {
            registration.action.call();
        }
    }

    /**
     * Drops every action the recipient registered, under any token.
     */
    public synchronized void unregister(Object recipient) {
        Iterator<List<Registration>> lists = registrations.values().iterator();
        while (lists.hasNext()) {
            List<Registration> list = lists.next();
            Iterator<Registration> it = list.iterator();
            while (it.hasNext()) {
                if (it.next().recipient == recipient) {
                    it.remove();
                }
            }
            if (list.isEmpty()) {
                lists.remove();
            }
        }
    }
}
