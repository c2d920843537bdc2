// Stand-in for Brigadier's CommandDispatcher: parses and runs literal and argument nodes, with requirements and suggestions.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public final class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    public ParseResults<S> parse(String input, S source) {
        // Only records the input and source; Brigadier parses here, while this stub leaves all
        // matching to execute.
        return new ParseResults<>(input, source);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(parse.source(), new HashMap<>());
        ArgumentBuilder<S, ?> node = root;
        // Words split on runs of spaces, and each must match a child in turn; this stub has no
        // redirects or forks, which Brigadier supports.
        for (String word : parse.input().trim().split(" +")) {
            node = node.child(word, context);
        }
        if (node.getCommand() == null) throw new CommandSyntaxException(ArgumentBuilder.UNKNOWN);
        return node.getCommand().run(context);
    }

    /** Suggestions for the last (partial) word of the input. */
    public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
        String input = parse.input();
        int start = input.lastIndexOf(' ') + 1;
        CommandContext<S> context = new CommandContext<>(parse.source(), new HashMap<>());
        ArgumentBuilder<S, ?> node = root;
        try {
            for (String word : input.substring(0, start).trim().split(" +")) {
                if (!word.isEmpty()) node = node.child(word, context);
            }
        } catch (CommandSyntaxException e) {
            return CompletableFuture.completedFuture(new Suggestions(List.of()));
        }
        List<CompletableFuture<Suggestions>> all = new ArrayList<>();
        for (ArgumentBuilder<S, ?> child : node.getArguments()) {
            if (child.getRequirement().test(parse.source())) {
                all.add(child.listSuggestions(context, new SuggestionsBuilder(input, start)));
            }
        }
        List<com.mojang.brigadier.suggestion.Suggestion> merged = new ArrayList<>();
        all.forEach(future -> merged.addAll(future.join().getList()));
        return CompletableFuture.completedFuture(new Suggestions(merged));
    }
}
