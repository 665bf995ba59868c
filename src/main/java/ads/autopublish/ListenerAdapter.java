package ads.autopublish;

import app.http.client.HttpDownloader;

public final class ListenerAdapter extends HttpDownloader {
	//. Indica la operación realizada por el listener
	public final int switchLabel;
	//. Cargador de elementos asociado al listener
	public final ElementConfigLoader object;
	//--------------------------------------------------------------------------------------------------------------
	public ListenerAdapter(ElementConfigLoader object, int typeListener) {
		this.switchLabel = typeListener;
		this.object = object;
	}
	//------------------------------------------------------------------------------------------------------------
	@Override
	public void onFinished(final int result) {
		switch(this.switchLabel) {
		case 0:
			// Result 5 or any negative result ends the download. Other values leave the flag set.
			if (result==5 || result<0) {
				ElementConfigLoader object = this.object;
				//. Poner a false el flag de descarga en curso
				object.downloading = false;
				//. Si la ruta corresponde a una Img, decrementar el contador de elementos Img
				if (this.path.indexOf("Img")>0) {object.imageCount -= 1;}
			}
			break;
		default:
			if (result==5 || result<0) {this.object.downloading = false;}
			break;
		}
	}
}
