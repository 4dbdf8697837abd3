/*
 * Checks that ServiceLoader finds CoroutineErrorHandler among the registered
 * CoroutineExceptionHandler services, and how a new instance is looked up once it is added to a
 * coroutine context.
 */
package handler;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ServiceLoader;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

import org.junit.Test;

public class CoroutineErrorHandlerTest {

  @Test
  public void registeredAsTheCoroutineExceptionPreHandler() {
    boolean found = false;
    for (CoroutineExceptionHandler handler : ServiceLoader.load(CoroutineExceptionHandler.class)) {
      // The |= keeps found true once any loaded handler matches, whatever else is listed.
      found |= handler instanceof CoroutineErrorHandler;
    }
    assertTrue(found);
    CoroutineErrorHandler handler = new CoroutineErrorHandler();
    // As a context element it is found under the exception handler key.
    assertSame(handler, EmptyCoroutineContext.INSTANCE.plus(handler).get(CoroutineExceptionHandler.Key));
  }
}
