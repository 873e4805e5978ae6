/*
 * Callback that stores the given file descriptor in ProtoDescriptors.fileDescriptor and returns
 * null.
 */
package app.messages;

final class RegistryInitializer implements qY {
    @Override
    public final ri a(qX fileDescriptor) {
        ProtoDescriptors.fileDescriptor = fileDescriptor;
        return null;
    }
}
