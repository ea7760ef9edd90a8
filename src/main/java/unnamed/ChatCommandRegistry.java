/*
 * Collects chat commands into a Brigadier dispatcher and works out which prefix a chat message
 * starts with. registerBuiltins adds a fixed set of commands through registerCommand, which
 * creates one literal root node per alias and lets the command fill it in. It then registers the
 * registry with the config manager, so getJsonValue and setJsonValue persist the prefix and the
 * enabled flag. findPrefix tries the configured prefix first and falls back to the built-in ones.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import app.verify.SealedPool;

import dev.guizhou.GuizhouWare;
import dev.guizhou.features.commands.impl.ActiveModulesCommand;
import dev.guizhou.features.commands.impl.BindCommand;
import dev.guizhou.features.commands.impl.ConfigsCommand;
import dev.guizhou.features.commands.impl.DebugLimitsCommand;
import dev.guizhou.features.commands.impl.DiagnosticsCommand;
import dev.guizhou.features.commands.impl.EnemyCommand;
import dev.guizhou.features.commands.impl.FakePlayerCommand;
import dev.guizhou.features.commands.impl.FriendCommand;
import dev.guizhou.features.commands.impl.FunnyCommand;
import dev.guizhou.features.commands.impl.HelpCommand;
import dev.guizhou.features.commands.impl.KitReplenishCommand;
import dev.guizhou.features.commands.impl.LoadKitCommand;
import dev.guizhou.features.commands.impl.PanicCommand;
import dev.guizhou.features.commands.impl.PrefixCommand;
import dev.guizhou.features.commands.impl.SaveKitCommand;
import dev.guizhou.features.commands.impl.TelemetryCommand;
import dev.guizhou.features.commands.impl.TimingsCommand;
import dev.guizhou.features.commands.impl.ToggleCommand;
import dev.guizhou.features.commands.impl.WaypointCommand;
import dev.guizhou.features.commands.ui.CommandRunner;
import dev.guizhou.features.debug.MoveLimitDebug;
import dev.guizhou.manager.CommandManager;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ChatCommandRegistry extends Module implements JsonProvider {
    private static final Logger logger = LogManager.getLogger(SealedPool.decrypt(0));
    /**
     * The source type is the registry itself, so every command node built through Command.literal
     * is typed against this class.
     */
    private final CommandDispatcher<ChatCommandRegistry> dispatcher = new CommandDispatcher<>();
    /**
     * Insertion-ordered; if two commands share an alias, the later registration replaces the
     * earlier map entry.
     */
    private final Map<String, Command> commandsByAlias = new LinkedHashMap<>();
    /**
     * Holds each command once, however many aliases it has, so the count logged after
     * registerBuiltins is a command count, not an alias count.
     */
    private final List<Command> commands = new LinkedList<>();
    private String prefix = SealedPool.decrypt(1);
    /**
     * findPrefix scans these in array order and returns the first that matches, so "." is tested
     * before "gzw".
     */
    private static final String[] prefixes = {".", "gzw", SealedPool.decrypt(6)};
    private boolean enabled = false;

    public ChatCommandRegistry() {
        super(SealedPool.decrypt(0));
    }

    public void registerBuiltins() {
        registerCommand(new BindCommand());
        registerCommand(new FriendCommand());
        registerCommand(new EnemyCommand());
        registerCommand(new HelpCommand());
        registerCommand(new PrefixCommand());
        registerCommand(new ToggleCommand());
        registerCommand(new ActiveModulesCommand());
        registerCommand(new FunnyCommand());
        registerCommand(new SaveKitCommand());
        registerCommand(new ConfigsCommand());
        registerCommand(new LoadKitCommand());
        registerCommand(new KitReplenishCommand());
        registerCommand(new FakePlayerCommand());
        registerCommand(new DebugLimitsCommand());
        registerCommand(new TimingsCommand());
        registerCommand(new DiagnosticsCommand());
        registerCommand(new TelemetryCommand());
        registerCommand(new WaypointCommand());
        registerCommand(new PanicCommand());
        MoveLimitDebug.get();
        logger.info(SealedPool.decrypt(2), commands.size());

        // The stored prefix and enabled flag only reach this object if this registration happens
        // before the config manager loads.
        GuizhouWare.configManager.register(this);
    }

    public void runCommand(String command) {
        // Throws ClassCastException unless this instance is also a CommandManager.
        CommandRunner.run((CommandManager) this, command);
    }

    /**
     * configure runs once per alias on a fresh builder, so it must produce the same tree each time
     * it is called.
     */
    public void registerCommand(Command command) {
        commands.add(command);

        for (String alias : command.getAliases()) {
            commandsByAlias.put(alias, command);

            LiteralArgumentBuilder<ChatCommandRegistry> builder = Command.literal(alias);
            command.configure(builder);

            // Brigadier merges a literal whose name already exists at the root into the existing
            // node instead of replacing it.
            this.dispatcher.register(builder);
        }
    }

    /**
     * No validation: an empty prefix makes findPrefix return "" for every non-null message, and a
     * null prefix makes its startsWith call throw.
     */
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getPrefix() {
        return prefix;
    }

    /**
     * Example: with prefix "!", "!help" returns "!"; "gzw help" fails the "!" test, fails ".",
     * then matches "gzw"; "hello" matches nothing and returns null.
     */
    public String findPrefix(String message) {
        if (message != null && message.startsWith(this.prefix)) {
            return this.prefix;
        }

        // A null message yields the configured prefix, not null, so callers cannot tell it apart
        // from a real match.
        if (message == null) {
            return this.prefix;
        }

        // fall back to the built-in prefixes other than the configured one
        for (String pre : prefixes) {
            // The configured prefix already failed above, so it is skipped here.
            if (!pre.equals(this.prefix) && message.startsWith(pre)) {
                return pre;
            }
        }

        return null;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public List<Command> getCommands() {
        return commands;
    }

    public CommandDispatcher<ChatCommandRegistry> getDispatcher() {
        return dispatcher;
    }

    @Override
    public JsonElement getJsonValue() {
        // Uses the same two keys that setJsonValue reads, so the output loads back unchanged.
        JsonObject object = new JsonObject();

        object.addProperty(SealedPool.decrypt(3), this.prefix);
        object.addProperty(SealedPool.decrypt(4), this.enabled);

        return object;
    }

    @Override
    public void setJsonValue(JsonElement value) {
        // Null or non-object input leaves both fields untouched. Each key is applied only if
        // present, so a partial object updates just that field. If the enabled value makes Gson
        // throw, the prefix has already been changed.
        if (value == null || !value.isJsonObject()) {
            return;
        }

        JsonObject obj = value.getAsJsonObject();

        if (obj.has(SealedPool.decrypt(3))) {
            setPrefix(obj.get(SealedPool.decrypt(3)).getAsString());
        }

        if (obj.has(SealedPool.decrypt(4))) {
            setEnabled(obj.get(SealedPool.decrypt(4)).getAsBoolean());
        }
    }

    @Override
    public String getDescription() {
        // The config manager uses this string as the file name for this object's settings.
        return SealedPool.decrypt(5);
    }
}
