package com.telbetra.proc;

/**
 * A proc: the callback fired against a target for a damage kind.
 */
@FunctionalInterface
public interface Proc {

    /**
     * ProcQueue calls this on the server thread, only while the target is alive and in the
     * attacker's server level.
     */
    void trigger(ProcContext context);
}
