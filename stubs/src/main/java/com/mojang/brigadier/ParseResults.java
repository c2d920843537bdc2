// Stand-in for Brigadier's ParseResults: the input and who runs it.
package com.mojang.brigadier;

public record ParseResults<S>(String input, S source) {
}
