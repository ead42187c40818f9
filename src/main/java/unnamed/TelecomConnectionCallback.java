/*
 * Callback that receives a TelecomConnectionService instance when onTelecomConnection fires.
 */
package unnamed;

import com.garrotia.service.voice.telecom.TelecomConnectionService;

public interface TelecomConnectionCallback {
    void onTelecomConnection(TelecomConnectionService telecomConnectionService);
}
