// Stand-in for Brigadier's CommandDispatcher: runs one-word commands.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> commands = new HashMap<>();
    public void register(LiteralArgumentBuilder<S> command) { commands.put(command.literal, command); }
    public int execute(String input, S source) {
        LiteralArgumentBuilder<S> command = commands.get(input.strip());
        // Unlike Brigadier's CommandSyntaxException, this stub throws IllegalArgumentException for
        // unknown or refused commands.
        if (command == null || command.command == null || !command.requirement.test(source)) throw new IllegalArgumentException("Unknown or incomplete command: " + input.strip());
        return command.command.run(new CommandContext<>(source));
    }
}
