// Stand-in for the Homeostatic mod, written from this mod's calls: a player's body and surrounding temperature.
package homeostatic.network;

public interface ITemperature {
    float getCoreTemperature();

    float getLocalTemperature();
}
