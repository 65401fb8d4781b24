/*
 * Stream callback that wraps each descriptor it receives in an AutoCloseInputStream inside a
 * ParcelStreamResult. It passes results and metadata to the owning request's sink.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import com.google.android.gms.ads.internal.util.zzba;

public final class ParcelStreamCallback extends StreamCallbackStub {
  public final StreamRequest owner;

  public ParcelStreamCallback(StreamRequest owner) {
    super();
    this.owner = owner;
  }

  @Override
  public final void onFileDescriptor(ParcelFileDescriptor response) {
    StreamRequest strategy = this.owner;
    // Uses the headers already stored on the request, unlike onStream, which takes the headers
    // delivered with the stream.
    ParcelStreamResult nextService = new ParcelStreamResult(new ParcelFileDescriptor.AutoCloseInputStream(response), strategy.headers);
    strategy.sink.zzc(nextService);
  }

  @Override
  public final void onMetadata(zzba metadata) {
    this.owner.sink.zzd(metadata.zzb());
  }

  @Override
  public final void onStream(ParcelFileDescriptor stream, StreamHeaders headers) {
    ParcelStreamResult result = new ParcelStreamResult(new ParcelFileDescriptor.AutoCloseInputStream(stream), headers);
    this.owner.sink.zzc(result);
  }
}
