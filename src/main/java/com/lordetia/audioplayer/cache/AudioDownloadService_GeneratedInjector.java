package com.lordetia.audioplayer.cache;

/**
 * ServiceC extends this interface, which makes the component provide injectAudioDownloadService.
 */
public interface AudioDownloadService_GeneratedInjector {
  void injectAudioDownloadService(AudioDownloadService audioDownloadService);
}
