package isko.device;

import isko.server.StandInServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import net.zalrorex.isko.api.IskoRetrofit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: runs the stand-in server on this machine, points the app at it, launches
 * the app on the stand-in device and prints the screen. Then it reads commands, one a line, from
 * standard input and prints the screen after each:
 * tap LABEL [N] | type HINT TEXT | menu TITLE | up | back | wait SECONDS | screen | quit
 * (a TEXT or LABEL with spaces is written with _ for each space).
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(Start.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        StandInServer server = StandInServer.start();
        System.setProperty(IskoRetrofit.API_URL_SETTING, server.url());
        System.setProperty(IskoRetrofit.STATIC_HOST_SETTING, server.host());
        Device device = new Device().launch();
        System.out.print(device.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            String[] words = line.trim().split("\\s+");
            System.out.println("> " + line.trim());
            try {
                switch (words[0]) {
                    case "tap":
                        device.tap(words[1].replace('_', ' '), words.length > 2 ? Integer.parseInt(words[2]) : 1);
                        break;
                    case "type":
                        device.type(words[1].replace('_', ' '), words.length > 2 ? words[2].replace('_', ' ') : "");
                        break;
                    case "menu":
                        device.menu(words[1].replace('_', ' '));
                        break;
                    case "up":
                        device.up();
                        break;
                    case "back":
                        device.back();
                        break;
                    case "wait":
                        device.waitFor(Duration.ofSeconds(Long.parseLong(words[1])));
                        break;
                    default:
                        break;
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e.getMessage());
            }
            System.out.print(device.screen());
        }
        server.stop();
    }
}
