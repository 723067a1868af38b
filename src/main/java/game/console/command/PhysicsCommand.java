/*
 * Reads only the first argument and installs a new physics mode through Physics.setPhysicsMode;
 * any further arguments are ignored.
 */
package game.console.command;

import engine.utility.Physics;
import engine.utility.PhysicsAnj;
import engine.utility.PhysicsDan;

import game.console.Command;

/**
 * Switches the physics mode that moves every body: 'dan' or 'anj'.
 */
public class PhysicsCommand implements Command
{
  @Override
  public void execute(String[] args)
  {
    // A missing or unrecognised argument only prints a message and leaves the current mode in
    // place; names are matched case-sensitively.
    if (args.length < 1)
    {
      System.out.println("No argument specified. Please specify 'dan' or 'anj'");
    }
    else if (args[0].equals("dan"))
    {
      Physics.setPhysicsMode(new PhysicsDan());
    }
    else if (args[0].equals("anj"))
    {
      Physics.setPhysicsMode(new PhysicsAnj());
    }
    else
    {
      System.out.println("Unknown argument.");
    }
  }
}
