// Stand-in for Iron's Spells' AbstractSpell: a spell, of one school.
package io.redspace.ironsspellbooks.api.spells;

public abstract class AbstractSpell {
    public abstract SchoolType getSchoolType();
}
