/*
 * Declares MetalHabit, a class in the habits package with no fields or methods.
 */
package game.habits;

public class MetalHabit
{
}
