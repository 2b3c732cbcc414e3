// Stand-in for Mojang's brigadier, written from this mod's calls.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private static final DynamicCommandExceptionType UNKNOWN =
            new DynamicCommandExceptionType(input -> new LiteralMessage("Unknown or incomplete command: " + input));

    private final RootCommandNode<S> root = new RootCommandNode<>();

    public RootCommandNode<S> getRoot() {
        return root;
    }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        root.addChild(command.build());
        return (LiteralCommandNode<S>) root.getChild(command.getLiteral());
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        // Input is split at single spaces, and each argument must use a whole word; brigadier
        // reads one StringReader over the input, so an argument there may hold spaces.
        String[] words = input.split(" ", -1);
        Map<String, Object> arguments = new LinkedHashMap<>();
        CommandNode<S> current = root;
        Command<S> command = null;
        for (String word : words) {
            CommandNode<S> matched = matchChild(current, word, source, arguments, input);
            current = matched.getRedirect() != null ? matched.getRedirect() : matched;
            command = matched.getCommand() != null ? matched.getCommand() : current.getCommand();
        }
        if (command == null) {
            throw UNKNOWN.create(input);
        }
        return command.run(new CommandContext<>(source, arguments));
    }

    private CommandNode<S> matchChild(CommandNode<S> parent, String word, S source,
                                      Map<String, Object> arguments, String input) throws CommandSyntaxException {
        CommandSyntaxException parseError = null;
        // The first usable child that matches wins here, while brigadier tries every matching
        // child and keeps the best result.
        for (CommandNode<S> child : parent.getChildren()) {
            if (!child.canUse(source)) {
                continue;
            }
            if (child instanceof LiteralCommandNode<S> literal) {
                if (literal.getLiteral().equals(word)) {
                    return child;
                }
            } else if (child instanceof ArgumentCommandNode<S, ?> argument) {
                StringReader reader = new StringReader(word);
                try {
                    Object value = argument.getType().parse(reader);
                    if (!reader.canRead()) {
                        arguments.put(argument.getName(), value);
                        return child;
                    }
                } catch (CommandSyntaxException e) {
                    if (parseError == null) {
                        parseError = e;
                    }
                }
            }
        }
        if (parseError != null) {
            throw parseError;
        }
        throw UNKNOWN.create(input);
    }
}
