/*
 * Ends the JVM with status 0 and ignores any arguments.
 */
package game.console.command;

import game.console.Command;

/**
 * Ends the program.
 */
public class ExitCommand implements Command
{
  @Override
  public void execute(String[] args)
  {
    System.exit(0);
  }
}
