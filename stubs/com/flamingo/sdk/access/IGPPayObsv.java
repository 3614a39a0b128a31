// Stand-in for the Guopan SDK (not rebuilt): buy's answer.
package com.flamingo.sdk.access;

public interface IGPPayObsv {

	void onPayFinish(boolean paid);
}
