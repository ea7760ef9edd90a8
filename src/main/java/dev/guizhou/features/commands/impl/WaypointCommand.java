/*
 * Keeps named positions in memory for this command instance. add stores the player's position,
 * remove drops a name, and list prints each name with rounded coordinates. Nothing is posted or
 * saved.
 */
package dev.guizhou.features.commands.impl;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import dev.guizhou.features.commands.ChatCommand;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.phys.Vec3;

import unnamed.ChatCommandRegistry;

/** Named positions kept for this session. */
public class WaypointCommand extends ChatCommand {
    /**
     * Insertion order is kept, so list prints waypoints in the order they were added; adding an
     * existing name replaces its position and keeps its place.
     */
    private final Map<String, Vec3> waypoints = new LinkedHashMap<>();

    public WaypointCommand() {
        super("waypoint", "wp");
    }

    @Override
    public void configure(LiteralArgumentBuilder<ChatCommandRegistry> builder) {
        builder.then(literal("add").then(word("name").executes(ctx -> {
            if (isNotInWorld()) {
                // The player's position is read below, so adding needs a world.
                return reply("Join a world first");
            }
            Vec3 pos = minecraft.player.position();
            waypoints.put(StringArgumentType.getString(ctx, "name"), pos);
            return reply("Waypoint " + StringArgumentType.getString(ctx, "name") + " at " + format(pos));
        }))).then(literal("remove").then(word("name").suggests(names(waypoints::keySet)).executes(ctx ->
                reply(waypoints.remove(StringArgumentType.getString(ctx, "name")) != null ? "Waypoint removed" : "No such waypoint")
        ))).then(literal("list").executes(ctx -> {
            StringBuilder list = new StringBuilder("Waypoints:");
            // Each entry adds " name x y z;", for example "Waypoints: home 10 64 -3;".
            waypoints.forEach((name, pos) -> list.append(' ').append(name).append(' ').append(format(pos)).append(';'));
            return reply(list.toString());
        }));
    }

    private static String format(Vec3 pos) {
        // %.0f rounds half up to whole blocks, so 10.6 prints as 11 and -2.4 prints as -2.
        return String.format("%.0f %.0f %.0f", pos.x, pos.y, pos.z);
    }
}
