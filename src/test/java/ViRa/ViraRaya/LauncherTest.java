package ViRa.ViraRaya;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

public class LauncherTest extends AppTest {
    @Test
    public void startShowsSplashThenCreatesTablesAndStartsService() throws Exception {
        main m = startMain();
        assertTrue(m._logo.getVisible());
        assertNotNull(row("SELECT count(*) FROM Main_Table"));
        assertNotNull(row("SELECT count(*) FROM Devices_Table"));
        answer(1500, DialogResponse.POSITIVE, 0, "Ali", "09121111111");
        idle(1500);
        assertFalse(m._logo.getVisible());
        Intent s = shadowOf(app).getNextStartedService();
        assertEquals(vr_service.class.getName(), s.getComponent().getClassName());
    }
}
