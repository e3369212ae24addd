/*
 * Holds one scale as plain public fields that other code reads directly; the constructor keeps the
 * given notes array itself, not a copy.
 */
package com.example.oboe.megadrone;

/**
 * One entry of the scale spinner: its display name, its note values and whether those values
 * are cents above the base frequency (true) or frequency ratios (false).
 */
public class Scale {

    public String name;
    public double[] notes;
    public boolean isCent;

    public Scale(String name, double[] notes, boolean isCent) {
        this.name = name;
        this.notes = notes;
        this.isCent = isCent;
    }
}
