/*
 * A console action that is run with an array of string arguments.
 */
package game.console;

public interface Command
{
  void execute(String[] args);
}
