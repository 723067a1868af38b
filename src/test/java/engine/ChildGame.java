package engine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the game in a JVM of its own and closes its window, or types the console line given as
 * arguments.
 */
public final class ChildGame {

    public static void main(String[] args) throws Exception {
        try {
            RunningGame game = new RunningGame();
            if (args.length == 0) {
                game.closeWindow();
            } else {
                game.command(String.join(" ", args));
            }
            Thread.sleep(30000);
        } finally {
            System.exit(1);
        }
    }

    /** Runs main in a child JVM and returns what it printed, then its exit status. */
    public static String run(String... args) throws Exception {
        List<String> command = new ArrayList<String>(Arrays.asList(
                System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
                ChildGame.class.getName()));
        command.addAll(Arrays.asList(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        return output + "exit status " + process.waitFor();
    }
}
