package com.lordetia.audioplayer.player;

/**
 * ServiceC extends this interface, which makes the component provide injectAudioService.
 */
public interface AudioService_GeneratedInjector {
  void injectAudioService(AudioService audioService);
}
