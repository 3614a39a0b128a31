/*
 * Receives the GP SDK's init result and maps its error code onto the shared
 * GuopanActivityStub.initialized flag. It also sends a success or fail call to the registered init
 * listener. It keeps the stub that created it, to read its activity for the class check and to
 * call notifyInitFailed.
 */
package com.belsanex.cn.ganga.guopan.stub;

import android.util.Log;

import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.IGPSDKInitObsv;

final class GuopanInitObserver implements IGPSDKInitObsv {

    private GuopanActivityStub activityStub;
    
    GuopanInitObserver(GuopanActivityStub activityStub) {
    	this.activityStub = activityStub;
    }

    @Override
    public final void onInitFinish(GPSDKInitResult result) {
        // Code 0 sets the flag and reports "success". Codes 1, 2 and 3 log, clear the flag and
        // report "fail". Any other code changes nothing and reports nothing.
        switch (result.mInitErrCode) {
	        case 0:
	            GuopanActivityStub.initialized = true;
	            // Success is gated like notifyInitFailed: the checked class must load and a
	            // listener must be registered.
	            if (GuopanActivityStub.isClassPresent(activityStub.activity))
	                if (InitListenerFactory.getInitListener() != null) {
	                	Log.e("guopan", "init success1");
	                	InitListenerFactory.getInitListener().onResponse("success", "");
	            	}
            break;
            
            case 1:
            	Log.e("guopan", "network error");
            	GuopanActivityStub.initialized = false;
            	activityStub.notifyInitFailed();
            	break;
            	
            case 2:
            	Log.e("guopan", " appId,secret error");
            	GuopanActivityStub.initialized = false;
            	activityStub.notifyInitFailed();
            	break;
            	
            case 3:
            	Log.e("guopan", "game update");
            	GuopanActivityStub.initialized = false;
            	activityStub.notifyInitFailed();
            	break;
            	
            	
        }
    }
}
