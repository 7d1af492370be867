package com.torsavel.hs;

import com.torsavel.hs.utils.RouterHelper;

import java.io.BufferedReader;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the program in Robolectric against the backend stand-in and follows a steps file
 * (-Dsteps=FILE), one step a line: wait MS, click ID, click "text", type ID|"hint" TEXT (no TEXT empties the field),
 * tap X Y (a finger tap at that point of the topmost window; screen prints each view's place), drag X1 Y1 X2 Y2
 * [HOLD] (a finger down, held HOLD ms, moved to the second point, up), page METHOD [ARG...] (the shown page's
 * script calling the app's HSClient object, the last argument taking the rest of the line), back (the back key to the
 * topmost window), push TYPE [CONTENT] (a push message of that type), notification (a tap on the newest one), open URI, screen,
 * launch (closes the app and starts it again from its icon, same storage), pick [FILE] (answers the app's
 * request for a picture, as the system's picker would, with FILE or the test resources' picture.png); after
 * "follow" it waits for lines appended to the file (such as an SMS code the run printed) until "end". Once the app's
 * last screen has closed the run ends, whatever steps remain.
 * Run: mvn test -Dtest=StartLauncher -Dsteps=steps/start.txt
 */
@RunWith(HsTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLauncher {
  @Test
  public void run() throws Exception {
    AppDriver app = new AppDriver().launch();
    boolean follow = false;
    BufferedReader steps = Files.newBufferedReader(Paths.get(System.getProperty("steps", "steps/start.txt")), StandardCharsets.UTF_8);
    for (String line; ; ) {
      if (app.closed()) {
        System.out.println("the app has closed");
        break;
      }
      line = steps.readLine();
      if (line == null) {
        if (!follow) break;
        // following: the app runs on while the person appends steps to the file
        app.settle(500);
        continue;
      }
      line = line.trim();
      if (line.isEmpty() || line.startsWith("#")) continue;
      System.out.println("> " + line);
      String[] w = line.split("\\s+", 3);
      if (w[0].equals("follow")) { follow = true; continue; }
      if (w[0].equals("end")) break;
      switch (w[0]) {
        case "wait": app.settle(Long.parseLong(w[1])); break;
        case "click": app.click(line.substring(6).trim()); break;
        case "type": app.type(w[1], w.length > 2 ? w[2] : ""); break;
        case "tap": app.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
        case "drag": {
          String[] n = line.split("\\s+");
          app.drag(Float.parseFloat(n[1]), Float.parseFloat(n[2]), Float.parseFloat(n[3]), Float.parseFloat(n[4]), n.length > 5 ? Long.parseLong(n[5]) : 0);
          break;
        }
        case "page": app.page(w[1], w.length > 2 ? w[2] : ""); break;
        case "back": app.back(); break;
        case "push": app.push(w[1], w.length > 2 ? w[2] : ""); break;
        case "notification": app.notification(); break;
        case "open": RouterHelper.routeUri(app.top(), w[1], null); break;
        case "screen": app.screen(); break;
        case "launch": app.close(); app.launch(); break;
        case "pick": app.pick(w.length > 1 ? new File(w[1]) : new File(StartLauncher.class.getResource("/picture.png").toURI())); break;
        default: throw new IllegalArgumentException("unknown step: " + line);
      }
      app.settle(100);
    }
  }
}
