/*
 * Covers the two actions that carry pictures, solve and transfer to the second line, from opening
 * them in the order detail to the stored order, its process step and the uploaded images. Pictures
 * are added through Actions.addPicture, which returns the intent the screen started; the test
 * writes the picture file itself, delivers the result, and waits until the screen has compressed
 * the expected number of pictures. Only then is the form submitted and each remaining picture
 * checked to be uploaded once and linked from the step's urls.
 */
package com.talvevex.dianyi.mvp.order.action;

import static com.talvevex.dianyi.Screens.tap;
import static com.talvevex.dianyi.Screens.text;
import static com.talvevex.dianyi.Screens.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talvevex.dianyi.App;
import com.talvevex.dianyi.AppTest;
import com.talvevex.dianyi.Host;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.Screens;
import com.talvevex.dianyi.common.select_pic.SelectMultiPicActivity;
import com.talvevex.dianyi.mvp.order.view.BypassActivity;
import com.talvevex.dianyi.mvp.order.view.OrderDetailActivity;
import com.talvevex.dianyi.mvp.order.view.SolveActivity;
import com.talvevex.dianyi.util.AddImageUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;

/** Solve and transfer to the second line: pictures from the camera or the album, uploaded before the action is sent. */
public class PictureActionsTest extends AppTest {

    /**
     * Runs before each test so the camera and album paths find their permissions already granted
     * instead of asking for them.
     */
    @Before
    public void allowCameraAndStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void solvesWithAssistantsAndACameraPictureUploadedFirst() {
        OrderDetailActivity detail = Actions.detail("a1", "fw3");
        SolveActivity solve = Actions.open(detail, "解决", SolveActivity.class);
        type(solve, R.id.et_solution, "更换交换机端口模块");
        tap(solve, R.id.titlebar_tv_right);
        assertEquals("您还有未填项", ShadowToast.getTextOfLatestToast());
        // The solution alone is refused; remote solving and difficulty are required too, and the
        // difficulty choices and assistant teams arrive asynchronously, hence the wait.
        Actions.pick(solve, R.id.rl_remote_solution, "是远程解决");
        Actions.loaded(solve, "technicalDifficultyItems", "cooperations");
        Actions.pick(solve, R.id.rl_technical_difficulty, "一般");

        tap(solve, R.id.rl_assist);
        ListView teams = Screens.popup().findViewById(R.id.lv_all_assist);
        // Row 0 of the popup is built by calling the adapter directly; each team row carries its
        // own nested list of technicians, whose first entry is clicked.
        View team = teams.getAdapter().getView(0, null, teams);
        assertEquals("网络维护组", ((TextView) team.findViewById(R.id.tv_cooperation)).getText().toString());
        ((ListView) team.findViewById(R.id.lv_assist)).performItemClick(null, 0, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        assertEquals("李四", text(solve, R.id.tv_assist));

        Intent camera = Actions.addPicture(solve, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The photo file must exist at the path the screen chose before the camera result is
        // delivered, just as a camera would have written it there.
        Actions.picture(AddImageUtils.getPhotoFile());
        shadowOf(solve).receiveResult(camera, Activity.RESULT_OK, null);
        Host.idle();
        // Waits until exactly one picture has been compressed, so the submit below has it to
        // upload.
        Actions.compressed(solve, 1);
        tap(solve, R.id.titlebar_tv_right);
        Host.toast("提交成功");

        JSONObject fw = Actions.fw("fw3");
        assertEquals("5-Solved", fw.getString("fwState"));
        assertEquals("更换交换机端口模块", fw.getString("fwSolutions"));
        // Remote solving is stored as 1 and the picked difficulty label as its code.
        assertEquals(1, fw.getIntValue("fwIsRemoteSolve"));
        assertEquals("2-Medium", fw.getString("fwTechnicalDifficulty"));
        JSONObject step = Actions.lastRecord("fw3", "2");
        assertEquals("李四", step.getString("fwrCooperationName"));
        JSONObject image = Host.BACKEND.store().all("images").get(0);
        assertEquals(1, Host.BACKEND.store().all("images").size());
        assertTrue(step.getString("fwrUrls").endsWith("imgId=" + image.getString("imgId")));
        // The stored image keeps its bytes as MIME Base64, so they are decoded before being
        // compared with what the url serves; equal arrays show the link points at the uploaded
        // picture unchanged.
        assertArrayEquals(Base64.getMimeDecoder().decode(image.getString("stream")), Actions.fetch(step.getString("fwrUrls")));
        Actions.reloads(detail, solve, "5-Solved");
    }

    @Test
    public void transfersToTheSecondLineWithTheAlbumPicturesLeftAfterADeletion() {
        OrderDetailActivity detail = Actions.detail("a1", "fw3");
        BypassActivity bypass = Actions.open(detail, "转二线", BypassActivity.class);
        Intent album = Actions.addPicture(bypass, 1);
        assertEquals(SelectMultiPicActivity.class.getName(), album.getComponent().getClassName());
        // The album screen is told it may return at most ten pictures.
        assertEquals(10, album.getIntExtra("canSelectNum", 0));
        File dir = App.getInstance().getFilesDir();
        ArrayList<String> pics = new ArrayList<>(Arrays.asList(Actions.picture(new File(dir, "a.png")).getPath(),
                Actions.picture(new File(dir, "b.png")).getPath()));
        shadowOf(bypass).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("pics", pics));
        Host.idle();
        Actions.compressed(bypass, 2);
        GridView grid = bypass.findViewById(R.id.gv_multi_pic);
        // The grid holds one cell more than the pictures: three here for two pictures, two after
        // one is deleted.
        assertEquals(3, grid.getAdapter().getCount());

        // Deleting asks for confirmation first; only the positive button removes the picture.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("要删除这张图片吗?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertEquals(2, grid.getAdapter().getCount());
        Actions.compressed(bypass, 1);

        type(bypass, R.id.et_solution, "需要设备组处理");
        tap(bypass, R.id.titlebar_tv_right);
        assertEquals("您还有未填项", ShadowToast.getTextOfLatestToast());
        Actions.loaded(bypass, "workGroupItems");
        Actions.pick(bypass, R.id.rl_work_group, "设备运维组");
        tap(bypass, R.id.titlebar_tv_right);
        Host.toast("提交成功");

        JSONObject fw = Actions.fw("fw3");
        // Transferring returns the order to 3-Accepted under the picked group.
        assertEquals("3-Accepted", fw.getString("fwState"));
        assertEquals("t2", fw.getString("fwCurrentTId"));
        JSONObject step = Actions.lastRecord("fw3", "2");
        assertEquals("需要设备组处理", step.getString("fwrSolve"));
        // Only the picture left after the deletion is uploaded, so there is one stored image and
        // one url.
        assertEquals(1, Host.BACKEND.store().all("images").size());
        assertEquals(1, step.getString("fwrUrls").split(",").length);
        Actions.reloads(detail, bypass, "3-Accepted");
    }
}
