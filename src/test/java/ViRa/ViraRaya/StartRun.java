/*
 * Registers through the launcher with the given or default name and SIM, then gathers every text
 * of the resulting window's view tree with the last toast and SMS, prints them, saves them as
 * text, and draws the same tree into a PNG. Native graphics mode makes the drawing produce real
 * pixels.
 */
package ViRa.ViraRaya;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): opens the launcher as a user does, registers with the name and
 * SIM given (-Drun.name, -Drun.sim), and writes what the device list shows to target/start.txt and
 * target/start.png, on a phone-sized screen.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRun extends AppTest {
    @Test
    public void start() throws Exception {
        main m = register(System.getProperty("run.name", "Ali"), System.getProperty("run.sim", "09121234567"), 0);
        View root = m.getWindow().getDecorView();
        String shown = String.join("\n", texts(root)) + "\ntoast: " + toast() + "\nSMS: " + lastSms() + "\n";
        System.out.print(shown);
        // Files.write does not create target/, so that folder must exist before the run.
        Files.write(Paths.get("target/start.txt"), shown.getBytes("UTF-8"));
        Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("target/start.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}
