/*
 * Base class for chat commands; the first alias doubles as the module name, and configure fills in
 * each literal the registry builds.
 */
package unnamed;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

public abstract class Command extends Module {
    private String[] aliases;

    /**
     * At least one alias is required; calling with no arguments throws at aliases[0].
     */
    protected Command(String... aliases) {
        super(aliases[0]);
        this.aliases = aliases;
    }

    public abstract void configure(LiteralArgumentBuilder<ChatCommandRegistry> builder);

    public String[] getAliases() {
        return aliases;
    }

    public static LiteralArgumentBuilder<ChatCommandRegistry> literal(String alias) {
        return LiteralArgumentBuilder.literal(alias);
    }
}
