/*
 * Checks that a console stream runs a registered command per line with quoted arguments split out,
 * and reports lines it cannot run.
 */
package game.console;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ConsoleTest
{
  @Test
  public void executeStreamRunsEachLineWithItsQuotedArguments()
  {
    List<String[]> calls = new ArrayList<String[]>();
    Console console = new Console();
    console.addCommand("note", args -> calls.add(args));
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    // Captured so the error messages can be counted; the finally block restores it even if
    // execution throws.
    System.setOut(new PrintStream(printed, true));
    try
    {
      console.executeStream(new ByteArrayInputStream("note a \"b c\" 'd'\nnote\nunknown x\n\n".getBytes()));
    }
    finally
    {
      System.setOut(out);
    }
    assertEquals(2, calls.size());
    assertArrayEquals(new String[] { "a", "b c", "d" }, calls.get(0));
    assertArrayEquals(new String[0], calls.get(1));
    // Limit -1 keeps trailing empty pieces, so pieces minus one counts occurrences: two, from
    // "unknown x" and from the blank line.
    assertEquals(2, printed.toString().split("Unknown command!", -1).length - 1);
  }
}
