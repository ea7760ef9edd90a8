/*
 * Shared add, remove and list subcommands for a player name list, such as friends or enemies. The
 * list is fetched through a supplier each time a command runs, so the manager is read when the
 * command executes. add and remove report whether the list changed, and only a change posts an
 * event.
 */
package dev.guizhou.features.commands;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import dev.guizhou.event.impl.ClientEvent;

import java.util.function.Supplier;

import unnamed.ChatCommandRegistry;
import unnamed.PlayerNameList;

/** add, remove and list for a player name list; each change is posted so the config is saved. */
public abstract class PlayerListCommand extends ChatCommand {
    private final String kind;
    /**
     * The supplier is called on each use, so the current manager field is read at run time.
     */
    private final Supplier<PlayerNameList> list;

    protected PlayerListCommand(String kind, Supplier<PlayerNameList> list, String... aliases) {
        super(aliases);
        this.kind = kind;
        this.list = list;
    }

    @Override
    public void configure(LiteralArgumentBuilder<ChatCommandRegistry> builder) {
        builder.then(literal("add").then(word("name").executes(ctx -> {
            String name = StringArgumentType.getString(ctx, "name");
            // A false result from add selects the second message and posts nothing.
            return changed(list.get().add(name), "Added " + name + " as " + kind, name + " is already a " + kind);
        }))).then(literal("remove").then(word("name").suggests(names(() -> list.get().getNames())).executes(ctx -> {
            String name = StringArgumentType.getString(ctx, "name");
            return changed(list.get().remove(name), "Removed " + kind + " " + name, name + " is not a " + kind);
        }))).then(literal("list").executes(ctx -> reply(kind + " list: " + String.join(", ", list.get().getNames()))));
    }

    /**
     * Posts a ClientEvent only when the list changed, then replies; reply's 1 becomes the command
     * result either way.
     */
    private int changed(boolean changed, String done, String unchanged) {
        if (changed) {
            eventBus.post(new ClientEvent());
        }
        return reply(changed ? done : unchanged);
    }
}
