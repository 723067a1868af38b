package game.console.command;

import game.console.Command;

/**
 * Prints its arguments, joined by single spaces.
 */
public class PrintCommand implements Command
{
  @Override
  public void execute(String[] args)
  {
    System.out.println(String.join(" ", args));
  }
}
