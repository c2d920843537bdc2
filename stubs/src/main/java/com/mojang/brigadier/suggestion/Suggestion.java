// Stand-in for Brigadier's Suggestion: one completion.
package com.mojang.brigadier.suggestion;

public record Suggestion(String getText) {
}
