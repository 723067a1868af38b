/*
 * A text command interpreter. Command objects are kept by name in a map. Each input line is
 * echoed, its first word is looked up as the command, and the rest of the line is split into
 * arguments, with quotes respected, before the command runs. executeStream passes every line of a
 * stream through executeCommand until the stream ends. The constructor registers exit, print and
 * phys.
 */
package game.console;

import game.console.command.ExitCommand;
import game.console.command.PhysicsCommand;
import game.console.command.PrintCommand;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Console
{
  private Map<String, Command> commands;

  public Console()
  {
    commands = new HashMap<String, Command>();

    addCommand("exit", new ExitCommand());
    addCommand("print", new PrintCommand());
    addCommand("phys", new PhysicsCommand());
  }

  public void addCommand(String commandName, Command commandAction)
  {
    // Registering a name that already exists replaces the earlier command.
    commands.put(commandName, commandAction);
  }

  public void executeCommand(String commandString)
  {
    System.out.println(">>> " + commandString);
    // The limit of 2 keeps the text after the first run of whitespace whole for the quote-aware
    // split. For example, "print 'a b' c" gives the name "print" and the arguments ["a b", "c"]. A
    // line that starts with whitespace yields an empty name and so reports an unknown command.
    String split[] = commandString.split("\\s+", 2);
    String commandName = split[0];

    Command command = commands.get(commandName);

    if (command != null)
    {
      String[] args;

      if (split.length == 2)
      {
        args = split(split[1]);
      }
      else
      {
        args = new String[0];
      }

      command.execute(args);
    }
    else
    {
      System.out.println("Unknown command!");
    }
  }

  public void executeStream(InputStream commands)
  {
    InputStreamReader isr = new InputStreamReader(commands);
    BufferedReader reader = new BufferedReader(isr);

    try
    {
      String command = reader.readLine();

      while (command != null)
      {
        executeCommand(command);
        command = reader.readLine();
      }
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }

  private String[] split(String string)
  {
    List<String> matchList = new ArrayList<String>();
    // A match is either a run of characters that are neither whitespace nor quotes, or a double-
    // or single-quoted run whose contents are captured in group 1 or group 2. Empty quotes add an
    // empty argument. A lone unmatched quote is skipped, and the text after it is read as unquoted
    // words.
    Pattern regex = Pattern.compile("[^\\s\"']+|\"([^\"]*)\"|'([^']*)'");
    Matcher regexMatcher = regex.matcher(string);

    while (regexMatcher.find())
    {
      if (regexMatcher.group(1) != null)
      {
        // Add double-quoted string without the quotes
        matchList.add(regexMatcher.group(1));
      }
      else if (regexMatcher.group(2) != null)
      {
        // Add single-quoted string without the quotes
        matchList.add(regexMatcher.group(2));
      }
      else
      {
        // Add unquoted word
        matchList.add(regexMatcher.group());
      }
    }

    String[] result = new String[matchList.size()];
    return matchList.toArray(result);
  }
}
