package unnamed

import com.garrotia.entity.SessionState
import java.util.Locale

/**
 * Saves the account's language, then tells which session state the user is left in (null when
 * nothing was saved).
 */
interface SetupLanguageUseCase {
    suspend fun setupAccountLanguage(locale: Locale): SessionState?
}
