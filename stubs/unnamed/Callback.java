// Stand-in for okhttp's Callback (the answer to an enqueued call), used under this renamed name.
package unnamed;

import java.io.IOException;

/** Told how an asynchronous HTTP call ended. */
public interface Callback {
    void onFailure(Call call, IOException e);

    void onLoadCompleted(Call call, HttpResponse response);
}
