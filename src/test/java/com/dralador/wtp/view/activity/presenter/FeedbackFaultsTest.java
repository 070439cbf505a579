/*
 * Feeds replies straight into the reply handlers of the feedback and program presenters, and
 * checks the toast shown and the calls made on their views. The views are dynamic proxies built by
 * view(). Each one records every call as the method name followed by its argument list and returns
 * null.
 */
package com.dralador.wtp.view.activity.presenter;

import com.dralador.wtp.common.config.AppConstants;
import com.dralador.wtp.model.bean.MessageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Error paths of the reply handlers. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackFaultsTest {

    /** A view that records the calls made on it. */
    @SuppressWarnings("unchecked")
    static <V> V view(Class<V> type, List<Object> calls) {
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, m, args) -> {
            // A call with arguments is recorded as, for example, showStart[url, true, Box]; a call
            // with no arguments records only the name.
            calls.add(m.getName() + (args == null ? "" : Arrays.asList(args)));
            return null;
        });
    }

    @Test
    public void aNullDeleteReplyIsAFailureNotACrash() {
        List<Object> calls = new ArrayList<>();
        FeedbackPresenter presenter = new FeedbackPresenter(view(FeedbackContract.FeedbackView.class, calls));
        // A null reply must show the failure toast and make no view calls.
        new DeleteMessageSubscriber(presenter, presenter.errorHandler, RuntimeEnvironment.getApplication()).onNext(null);
        assertEquals("删除信息失败！", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", calls.toString());
    }

    @Test
    public void aPushedLiveUrlStartsWithoutTheAddedQuery() {
        List<Object> started = new ArrayList<>();
        ProgramContract.ProgramView view = view(ProgramContract.ProgramView.class, started);
        ProgramPresenter presenter = new ProgramPresenter(view);
        MessageInfo ok = new MessageInfo();
        // Code 0 marks the reply as a success.
        ok.code = 0;
        new MessageSubscriber(presenter, presenter.errorHandler, AppConstants.STATE_OFF, "http://h/live.m3u8?k=1?a=1", true, "Box").onNext(ok);
        new MessageSubscriber(presenter, presenter.errorHandler, AppConstants.STATE_OFF, "http://h/live.m3u8", true, "Box").onNext(ok);
        assertEquals("[showStart[http://h/live.m3u8?k=1, true, Box], showStart[http://h/live.m3u8, true, Box]]", started.toString());
    }
}
