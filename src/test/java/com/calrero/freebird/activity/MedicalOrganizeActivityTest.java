package com.calrero.freebird.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.calrero.freebird.AppRun;
import com.calrero.freebird.constant.shebao.HospitalConstants;
import com.calrero.freebird.modle.Hospital;
import com.calrero.freebird.util.PrefUtil;
import com.calrero.freebird.widget.SingleFormWidget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The designated hospitals (MedicalOrganizeActivity, ChooseSurelyHospitalActivity with its area tabs and
 * HospitalListFragment), opened as the insurance form opens them: a slot is filled from an area's list
 * from the server, which leaves out the hospitals already chosen, and the four go back to the form and
 * are kept; a hospital already chosen is refused with the code's message.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicalOrganizeActivityTest {

    /*
     * One test: the area page keeps its request across screens (HospitalFragmentFactory is one instance),
     * so the pages open within one app as on a phone.
     */
    @Test
    public void aSlotIsFilledFromAnAreasListAChosenHospitalIsRefusedAndTheFourGoBack() {
        AppRun.signIn();
        MedicalOrganizeActivity medical = AppRun.open(new Intent(AppRun.app(), MedicalOrganizeActivity.class));
        assertEquals("北京同仁医院", slot(medical, "sfw_one"));
        assertEquals("北京大学人民医院", slot(medical, "sfw_two"));
        AppRun.tap(medical, "sfw_two");
        ChooseSurelyHospitalActivity choose = AppRun.next();
        assertEquals("1110001", choose.getIntent().getStringExtra("onecode"));

        assertTrue(AppRun.texts(AppRun.view(choose, "scrollabletabview")).containsAll(
                java.util.List.of("东城区", "西城区", "朝阳区", "海淀区")));
        assertEquals("东城区   1家", AppRun.<TextView>view(choose, "list_type").getText().toString());
        AppRun.<ListView>view(choose, "select_listview").performItemClick(null, 0, 0);
        AppRun.tap(choose, "tv_menu");
        assertTrue(choose.isFinishing());
        AppRun.returnResult(medical, choose);
        assertEquals("北京协和医院", slot(medical, "sfw_two"));

        AppRun.tap(medical, "sfw_three");
        // turned, the picker makes its area pages again, and they still leave out the chosen hospital
        choose = AppRun.turn(AppRun.<ChooseSurelyHospitalActivity>next());
        assertEquals("东城区   0家", AppRun.<TextView>view(choose, "list_type").getText().toString());
        Hospital chosen = new Hospital();
        chosen.code = "1110005";
        chosen.name = "北京协和医院";
        // as an area's list hands over a hospital tapped in it
        choose.selectHospital(chosen);
        AppRun.tap(choose, "tv_menu");
        assertEquals("该家医院已选择,请重新选择", AppRun.latestToast());
        assertFalse(choose.isFinishing());
        choose.finish();
        AppRun.returnResult(medical, choose);

        AppRun.tap(medical, "submit");
        assertArrayEquals(new String[] {"1110001", "1110005", "5110001", "3153001"},
                shadowOf(medical).getResultIntent().getStringArrayExtra("hospitalCodes"));
        assertEquals("1110005", PrefUtil.getPref("twocode_path", ""));
        // the names go back in slot order, beside their codes, and the defaults stay for the next visit
        assertArrayEquals(new String[] {"北京同仁医院", "北京协和医院", "北京朝阳医院", "体育馆路社区卫生服务中心"},
                shadowOf(medical).getResultIntent().getStringArrayExtra("hospitalName"));
        assertEquals("北京同仁医院", HospitalConstants.names[1]);
    }

    private static String slot(MedicalOrganizeActivity medical, String id) {
        return AppRun.<SingleFormWidget>view(medical, id).getmCheckText().getText().toString();
    }
}
