/*
 * Checks how ExceptionHandler turns failures into ResponeThrowable codes and messages, and how
 * ResponseSubscriber passes them through an ErrorDispatcher to a presenter's view. HTTP failures
 * are built from a 500 Retrofit response with a chosen body; other failures are plain exceptions.
 * The last two tests use NoDataSubscriber, whose onNext does nothing, so only the error path runs.
 */
package com.dralador.wtp.common.rx;

import com.dralador.wtp.model.bean.CategoryContentPage;
import com.dralador.wtp.view.fragment.playback.CategoryContentContract;
import com.dralador.wtp.view.fragment.playback.CategoryContentPresenter;

import org.junit.Test;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;
import rx.Observable;

import static org.junit.Assert.assertEquals;

public class ErrorMappingTest {

    /**
     * The body always gets the JSON media type, whether or not it parses as JSON, as in the Bad
     * Gateway case below.
     */
    private static HttpException httpError(String body) {
        return new HttpException(Response.error(500, ResponseBody.create(MediaType.parse("application/json"), body)));
    }

    @Test
    public void httpErrorsCarryTheServersMessageElseAGeneralOne() {
        // A body with an error field yields code HTTP and that field's text as the message.
        ResponeThrowable withMessage = ExceptionHandler.toResponeThrowable(httpError("{\"error\":\"设备不存在\"}"));
        assertEquals(ExceptionHandler.ErrorCode.HTTP, withMessage.code);
        assertEquals("设备不存在", withMessage.message);

        // A body that is not JSON with an error field still yields code HTTP, but carries the
        // general server message instead.
        ResponeThrowable withoutMessage = ExceptionHandler.toResponeThrowable(httpError("Bad Gateway"));
        assertEquals(ExceptionHandler.ErrorCode.HTTP, withoutMessage.code);
        assertEquals("服务出现了一点问题，请稍后再试!", withoutMessage.message);
    }

    @Test
    public void otherFailuresTellNetworkFromServer() {
        // UnknownHostException maps to NETWORK with the network-link message. A plain IOException
        // gets the server-busy text, and only its message is checked.
        ResponeThrowable offline = ExceptionHandler.toResponeThrowable(new UnknownHostException("host"));
        assertEquals(ExceptionHandler.ErrorCode.NETWORK, offline.code);
        assertEquals("数据链接失败，请检查网络链接！", offline.message);
        assertEquals("服务器繁忙，请稍后重试", ExceptionHandler.toResponeThrowable(new IOException("reset")).message);
    }

    @Test
    public void aFailedRequestEndsAsAToastOnThePresentersView() {
        RecordingView view = new RecordingView();
        CategoryContentPresenter presenter = new CategoryContentPresenter(view);

        // ErrorTransformer maps the raw error before NoDataSubscriber sees it. The presenter's
        // errorHandler then ends at the view's showToast, which RecordingView keeps.
        Observable.error(new UnknownHostException("host"))
                .compose(ErrorTransformer.create())
                .subscribe(new NoDataSubscriber(presenter.errorHandler));

        assertEquals("[数据链接失败，请检查网络链接！]", view.toasts.toString());
    }

    @Test
    public void unmappedErrorsReachTheDispatcherAsCode9999() {
        final List<Integer> codes = new ArrayList<>();
        // The dispatcher is built directly with a callback that collects codes, with no presenter
        // in between.
        new NoDataSubscriber(new ErrorDispatcher(new ErrorDispatcher.ErrorCallback() {
            @Override
            public void onError(ResponeThrowable responeThrowable) {
                codes.add(responeThrowable.code);
            }
        })).onError(new IllegalStateException());
        // An IllegalStateException is matched by none of the mapped types and arrives with code
        // 9999.
        assertEquals("[9999]", codes.toString());
    }

    /**
     * Ignores data, so the inherited error handling is the only behaviour left to route through
     * the dispatcher.
     */
    private static class NoDataSubscriber extends ResponseSubscriber<Object> {
        NoDataSubscriber(ErrorDispatcher dispatcher) {
            super(dispatcher);
        }

        @Override
        public void onNext(Object o) {
        }
    }

    /**
     * Keeps only toast text, in arrival order; the other callbacks are no-ops because only the
     * error path is exercised.
     */
    private static class RecordingView implements CategoryContentContract.CategoryView {
        final List<String> toasts = new ArrayList<>();

        @Override
        public void showToast(String message) {
            toasts.add(message);
        }

        @Override
        public void showToastById(int resId) {
        }

        @Override
        public void showCategoryContent(CategoryContentPage categoryContentPage) {
        }

        @Override
        public void showLoading(boolean loading) {
        }
    }
}
