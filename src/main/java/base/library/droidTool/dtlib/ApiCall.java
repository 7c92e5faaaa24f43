package base.library.droidTool.dtlib;

import base.library.droidTool.api.ApiResponse;

/**
 * Callbacks of the server calls made through dt.api.
 */
public class ApiCall {

    /** Called on the main thread with the server's answer; a failed call gives IsSuccess false. */
    public interface onSyncCallListener {
        void onHttpResponse(ApiResponse response);
    }
}
