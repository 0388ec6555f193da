// Stand-in for the framework's Field: a grid column name, as kept in a field-sync set.
package com.quaralia.core.dto.base;

import java.util.Objects;

public class Field
{
    private final String name;

    public Field(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Field && Objects.equals(name, ((Field) other).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }
}
