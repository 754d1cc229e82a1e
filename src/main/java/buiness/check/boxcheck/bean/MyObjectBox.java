/*
 * Builds the ObjectBox store setup for fourteen entities. getModel assembles the schema by hand as
 * a FlatBuffers byte array, and builder wraps that array in a BoxStoreBuilder and registers one
 * entity-info object per entity. Each entity is opened with entity(...), given its id and uid pair
 * and its last property id, given its properties, and closed with entityDone before the next one
 * starts, so one EntityBuilder variable is reused throughout. The store matches data to the schema
 * by these ids and uids, not by declaration order, so they have to stay stable. Six to-one links
 * form a chain: BoxOpjsonRBean, BoxPartsRBean, BoxPositionRBean and BoxProjectRBean each point at
 * the entity before it in that order, starting from BoxCheckJobRBean, and BoxContentRBean and
 * BoxRecordRBean both point at BoxProjectRBean.
 */
package buiness.check.boxcheck.bean;

import buiness.readdata.bean.InstrumentBoxCachedDataBean_;

import dorlanix.TDetailRBean_;
import dorlanix.TDeviceRBean_;
import dorlanix.TItemRBean_;
import dorlanix.TProjectRBean_;
import dorlanix.TestBoxBean2_;
import dorlanix.TestBoxBean_;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/**
 * Holds only static methods and keeps no state, so every builder() call builds the model bytes
 * again from scratch.
 */
public class MyObjectBox {

    /**
     * Returns a new BoxStoreBuilder with the model and all fourteen entities registered. The store
     * itself is not opened until the caller builds it from this builder.
     */
    public static io.objectbox.BoxStoreBuilder builder() {
        // The model bytes go into the constructor first. The registrations that follow add one
        // entity-info object for each entity that getModel declares, and each entity name there
        // has one matching call here.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(BoxCheckJobRBean_.__INSTANCE);
        builder.entity(BoxContentRBean_.__INSTANCE);
        builder.entity(BoxOpjsonRBean_.__INSTANCE);
        builder.entity(BoxPartsRBean_.__INSTANCE);
        builder.entity(BoxPositionRBean_.__INSTANCE);
        builder.entity(BoxProjectRBean_.__INSTANCE);
        builder.entity(BoxRecordRBean_.__INSTANCE);
        // This entity comes from the buiness.readdata.bean package, and the T* and TestBox
        // entities come from dorlanix, so a single store holds types from three packages.
        builder.entity(InstrumentBoxCachedDataBean_.__INSTANCE);
        builder.entity(TDetailRBean_.__INSTANCE);
        builder.entity(TDeviceRBean_.__INSTANCE);
        builder.entity(TestBoxBean_.__INSTANCE);
        builder.entity(TestBoxBean2_.__INSTANCE);
        builder.entity(TItemRBean_.__INSTANCE);
        builder.entity(TProjectRBean_.__INSTANCE);
        return builder;
    }

    /**
     * Property calls take a name and a type code, or for relations a name, the target entity name,
     * the relation field name and the type code. Each is followed by .id(id, uid) and, where
     * needed, by flags. The type codes used here are 1 boolean, 5 int, 6 long, 9 String and 11
     * relation.
     */
    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // This names the highest entity id in use, 19, which belongs to TestBoxBean2 below and
        // carries the same uid. Entity ids here run from 2 to 19 with gaps, so they do not have to
        // be contiguous.
        modelBuilder.lastEntityId(19, 3090126091411518226L);
        // Six indexes exist, with ids 1 through 6, one for each relation property. Id 6 and this
        // uid belong to BoxProjectRBean.boxPositionBeanId.
        modelBuilder.lastIndexId(6, 6679463175549899085L);
        // Zero because no standalone relation is modelled. The links below are to-one relation
        // properties, which count as properties with an index, not as relations.
        modelBuilder.lastRelationId(0, 0L);

        // BoxCheckJobRBean
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("BoxCheckJobRBean");
        // lastPropertyId repeats the id and uid of the property with the highest id, here checkid
        // with 4. Every entity in this model follows that pattern, for example 31 for
        // BoxContentRBean.
        entityBuilder.id(9, 333507270686623187L).lastPropertyId(4, 2241367990360980666L);
        // Entity flag 1 is USE_NO_ARG_CONSTRUCTOR: objects are created through a no-argument
        // constructor and their fields are filled in afterwards. Every entity here sets it.
        entityBuilder.flags(1);
        // Type 6 is a 64-bit long. Flag 1 marks the id (ObjectBox 2.x rejects not null on it), and each entity has
        // exactly one such property.
        entityBuilder.property("id", 6).id(1, 3250908978487273329L).flags(1);
        // Flag 4 is NOT_NULL. Every boolean and int property here carries it, which suits
        // primitive fields that always have a value. The type 9 String properties have no flags
        // and may hold null.
        entityBuilder.property("optag", 1).id(2, 1515797583736726900L).flags(4);
        entityBuilder.property("opmsg", 9).id(3, 5965884916063752411L);
        entityBuilder.property("checkid", 9).id(4, 2241367990360980666L);
        // Closes this entity. The next modelBuilder.entity call may only begin after this one.
        entityBuilder.entityDone();

        // BoxContentRBean
        entityBuilder = modelBuilder.entity("BoxContentRBean");
        // Entity id 11 has property ids 1 to 31, and lastPropertyId is 31 because mainflag holds
        // that id.
        entityBuilder.id(11, 5038171016797654520L).lastPropertyId(31, 1518719207325599686L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 2743925286101494388L).flags(1);
        entityBuilder.property("checkcontentname", 9).id(2, 8610176669023694013L);
        // mainflag has id 31 although it is declared third. Properties are identified by their id
        // and not by where they appear, so ids 29 and 30 below can also sit in the middle of the
        // list.
        entityBuilder.property("mainflag", 9).id(31, 1518719207325599686L);
        entityBuilder.property("checkdetailid", 9).id(3, 3115532394154515634L);
        entityBuilder.property("checkid", 9).id(4, 297196119550789240L);
        entityBuilder.property("checkresult", 9).id(5, 3404070812114474084L);
        entityBuilder.property("contentid", 9).id(6, 763389221511021730L);
        entityBuilder.property("deviceflag", 9).id(8, 1831842841454753590L);
        entityBuilder.property("deviceid", 9).id(9, 1992603835438732070L);
        entityBuilder.property("doresult", 9).id(10, 1795362287666073524L);
        entityBuilder.property("descstr", 9).id(7, 6607954426489652524L);
        entityBuilder.property("remarkphoto", 9).id(29, 1616341463310799396L);
        entityBuilder.property("remarkphotolocal", 9).id(30, 2903879049129030784L);
        entityBuilder.property("endingvalue", 9).id(11, 1432880410007279105L);
        entityBuilder.property("orderno", 9).id(12, 842514215963356302L);
        entityBuilder.property("partsid", 9).id(13, 7828511779730158766L);
        entityBuilder.property("positionid", 9).id(14, 5712185342936777482L);
        entityBuilder.property("projectid", 9).id(15, 5559591165576911226L);
        entityBuilder.property("riskassesstype", 9).id(16, 7446753419280800397L);
        entityBuilder.property("riskjudge", 9).id(17, 680158303652449338L);
        entityBuilder.property("riskresult", 9).id(18, 6981809491258195381L);
        entityBuilder.property("standardtype", 9).id(19, 2210445978179996996L);
        entityBuilder.property("standardvalue", 9).id(20, 7604279795524799025L);
        entityBuilder.property("startingvalue", 9).id(21, 3966539257982924822L);
        entityBuilder.property("takephoto", 9).id(22, 2682102293738976135L);
        entityBuilder.property("unittype", 9).id(23, 8010089302178392435L);
        entityBuilder.property("enabled", 9).id(24, 3453439933783943056L);
        entityBuilder.property("checkprojectname", 9).id(25, 4423112833152397069L);
        entityBuilder.property("photo", 9).id(26, 1447956148589404945L);
        entityBuilder.property("riskdetailjson", 9).id(27, 3377037970988590983L);
        // This is a to-one link to BoxProjectRBean. Type 11 stores the target's long id, and
        // boxProjectBean is the relation field on the Java side. Flags 1548 = 1024 virtual + 512
        // index skips zero + 8 indexed + 4 not null. A row without a target stores 0, and index 4
        // leaves that row out.
        entityBuilder.property("boxProjectBeanId", "BoxProjectRBean", "boxProjectBean", 11).id(28, 807016220237599921L).flags(1548).indexId(4, 4733314831205118343L);
        entityBuilder.entityDone();

        // BoxOpjsonRBean
        entityBuilder = modelBuilder.entity("BoxOpjsonRBean");
        entityBuilder.id(8, 3465823826020809554L).lastPropertyId(17, 7150710591126804237L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 89254268452436151L).flags(1);
        // Type 5 is a 32-bit int. Like localccnt below, it is marked not null because it maps to a
        // primitive.
        entityBuilder.property("ccnt", 5).id(2, 5215459120445097058L).flags(4);
        entityBuilder.property("devicecode", 9).id(3, 734810336975835547L);
        entityBuilder.property("deviceid", 9).id(4, 7220658255380037275L);
        entityBuilder.property("devicelabel", 9).id(5, 2940710203369210507L);
        entityBuilder.property("devicemodel", 9).id(6, 5776914396322805814L);
        entityBuilder.property("devicename", 9).id(7, 204145199815120122L);
        entityBuilder.property("devicetypeid", 9).id(8, 7160260935413918324L);
        entityBuilder.property("devicetypename", 9).id(9, 1933574918605522858L);
        entityBuilder.property("idencode", 9).id(10, 4237849365082878026L);
        entityBuilder.property("pictureurl", 9).id(11, 7259660036143420547L);
        entityBuilder.property("placedate", 9).id(12, 6159408019540256274L);
        entityBuilder.property("producecode", 9).id(13, 1852283093780816890L);
        entityBuilder.property("recordflag", 9).id(14, 2687624542450814594L);
        entityBuilder.property("localccnt", 5).id(15, 6333997831726504127L).flags(4);
        entityBuilder.property("localcheckdetailids", 9).id(16, 7795172455851657598L);
        // This uses the same relation layout as in BoxContentRBean, but links up to
        // BoxCheckJobRBean through index 2, the top of the chain.
        entityBuilder.property("boxCheckJobBeanId", "BoxCheckJobRBean", "boxCheckJobBean", 11).id(17, 7150710591126804237L).flags(1548).indexId(2, 796162854311143981L);
        entityBuilder.entityDone();

        // BoxPartsRBean
        entityBuilder = modelBuilder.entity("BoxPartsRBean");
        entityBuilder.id(10, 9153456548821718689L).lastPropertyId(7, 7267456952101514850L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3411266995757728841L).flags(1);
        entityBuilder.property("isclose", 1).id(2, 77473891181067071L).flags(4);
        entityBuilder.property("devicecode", 9).id(3, 3809192827419410085L);
        entityBuilder.property("devicepartsmodel", 9).id(4, 1042368671211815783L);
        entityBuilder.property("devicepartsname", 9).id(5, 5838108205505371639L);
        entityBuilder.property("partsid", 9).id(6, 6992627508007717206L);
        // This links BoxPartsRBean to BoxOpjsonRBean through index 3 and sits one step below
        // BoxOpjsonRBean's own link to BoxCheckJobRBean.
        entityBuilder.property("boxOpjsonBeanId", "BoxOpjsonRBean", "boxOpjsonBean", 11).id(7, 7267456952101514850L).flags(1548).indexId(3, 2601377295970781955L);
        entityBuilder.entityDone();

        // BoxPositionRBean
        entityBuilder = modelBuilder.entity("BoxPositionRBean");
        entityBuilder.id(7, 3983761732581017032L).lastPropertyId(9, 3745882591692051506L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8772614435189057237L).flags(1);
        entityBuilder.property("ccnt", 5).id(2, 7716907355140770776L).flags(4);
        entityBuilder.property("localposccnt", 5).id(3, 5844333370202885929L).flags(4);
        entityBuilder.property("checkpositionname", 9).id(4, 4703661449974477314L);
        entityBuilder.property("devicemodel", 9).id(5, 4776363164503767277L);
        entityBuilder.property("devicename", 9).id(6, 2485226403992374001L);
        entityBuilder.property("positionid", 9).id(7, 7809169449188435703L);
        entityBuilder.property("localcheckdetailids", 9).id(8, 5005139952604379859L);
        // This links BoxPositionRBean to BoxPartsRBean and holds index id 1. Index ids follow
        // their own numbering, separate from the order of entities or links.
        entityBuilder.property("boxPartsBeanId", "BoxPartsRBean", "boxPartsBean", 11).id(9, 3745882591692051506L).flags(1548).indexId(1, 9137598402844046448L);
        entityBuilder.entityDone();

        // BoxProjectRBean
        entityBuilder = modelBuilder.entity("BoxProjectRBean");
        entityBuilder.id(13, 5705987307739282730L).lastPropertyId(10, 2301272312571229102L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8675144884217546814L).flags(1);
        entityBuilder.property("ccnt", 5).id(2, 8697121316030602005L).flags(4);
        entityBuilder.property("localproccnt", 5).id(3, 8691875514624509201L).flags(4);
        entityBuilder.property("checkprojectname", 9).id(4, 521531751485336173L);
        entityBuilder.property("projectid", 9).id(5, 2641206037890920925L);
        entityBuilder.property("localcheckdetailids", 9).id(6, 6400547082521268636L);
        entityBuilder.property("isHadUp", 1).id(7, 7884385503571747220L).flags(4);
        entityBuilder.property("checkid", 9).id(8, 8141040735413264141L);
        entityBuilder.property("record", 9).id(9, 2419522951420296074L);
        // This links BoxProjectRBean to BoxPositionRBean. Its index id 6 is the highest in the
        // model, which is why lastIndexId carries this same uid.
        entityBuilder.property("boxPositionBeanId", "BoxPositionRBean", "boxPositionBean", 11).id(10, 2301272312571229102L).flags(1548).indexId(6, 6679463175549899085L);
        entityBuilder.entityDone();

        // BoxRecordRBean
        entityBuilder = modelBuilder.entity("BoxRecordRBean");
        entityBuilder.id(12, 8820908822762484330L).lastPropertyId(16, 6101363085787062321L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 7415878267748681255L).flags(1);
        entityBuilder.property("checkid", 9).id(2, 3067282151590490242L);
        entityBuilder.property("descstr", 9).id(3, 3325429814039228833L);
        entityBuilder.property("devicecode", 9).id(4, 6054511809415620864L);
        entityBuilder.property("deviceid", 9).id(5, 7072806277020457250L);
        entityBuilder.property("devicemodel", 9).id(6, 4826959514897739673L);
        entityBuilder.property("devicename", 9).id(7, 8898988691331469380L);
        entityBuilder.property("devicetypeid", 9).id(8, 5829676298605499522L);
        entityBuilder.property("doidea", 9).id(9, 4931359866911945369L);
        entityBuilder.property("partsid", 9).id(10, 4063543575826342866L);
        entityBuilder.property("positionid", 9).id(11, 6131081266942515234L);
        entityBuilder.property("projectid", 9).id(12, 4407133195732985421L);
        entityBuilder.property("recordid", 9).id(13, 1741751232159524909L);
        entityBuilder.property("riskresult", 9).id(14, 3280100105564855173L);
        entityBuilder.property("photo", 9).id(15, 8500420769968147201L);
        // This second link to BoxProjectRBean uses index 5. Together with BoxContentRBean's link,
        // one BoxProjectRBean row can be the target of rows of both types.
        entityBuilder.property("boxProjectBeanId", "BoxProjectRBean", "boxProjectBean", 11).id(16, 6101363085787062321L).flags(1548).indexId(5, 265136316004374289L);
        entityBuilder.entityDone();

        // InstrumentBoxCachedDataBean
        entityBuilder = modelBuilder.entity("InstrumentBoxCachedDataBean");
        // This entity has no relations and no indexes. Apart from its id, all six properties are
        // nullable Strings, including doDate and month.
        entityBuilder.id(16, 8153900716423546728L).lastPropertyId(7, 837739232905354081L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3176935428237697836L).flags(1);
        entityBuilder.property("value", 9).id(2, 4741168077040653519L);
        entityBuilder.property("photo", 9).id(3, 6717010591958388991L);
        entityBuilder.property("remark", 9).id(4, 2582353024222627450L);
        entityBuilder.property("month", 9).id(5, 6775533954177756671L);
        entityBuilder.property("doDate", 9).id(6, 1076953056490577819L);
        entityBuilder.property("meterId", 9).id(7, 837739232905354081L);
        entityBuilder.entityDone();

        // TDetailRBean
        entityBuilder = modelBuilder.entity("TDetailRBean");
        // Property ids run from 1 to 26, and content_riskFlag, declared after content_guidance,
        // holds 26, which sets lastPropertyId.
        entityBuilder.id(4, 8808097078896811947L).lastPropertyId(26, 4942009474512302826L);
        entityBuilder.flags(1);
        // The id property here is t_id rather than id. The flag 1 marks it as the id, not its
        // name.
        entityBuilder.property("t_id", 6).id(1, 3213077158014773926L).flags(1);
        entityBuilder.property("taskId", 9).id(2, 3801713224195769762L);
        entityBuilder.property("taskItemId", 9).id(3, 8663388668635450356L);
        entityBuilder.property("projectId", 9).id(4, 4806499581761028514L);
        entityBuilder.property("deviceId", 9).id(5, 3057689663779326342L);
        entityBuilder.property("content_content", 9).id(6, 8024754655272977554L);
        entityBuilder.property("content_id", 9).id(7, 6905408666475490455L);
        entityBuilder.property("content_unit", 9).id(8, 8693006544968831028L);
        entityBuilder.property("content_guidance", 9).id(9, 39797747349120706L);
        // Id 26 sits out of order on purpose: id 10 already belongs to endValue, so this property
        // takes the next free id, 26.
        entityBuilder.property("content_riskFlag", 9).id(26, 4942009474512302826L);
        entityBuilder.property("endValue", 9).id(10, 7549429641573817581L);
        entityBuilder.property("detail_id", 9).id(11, 1212461371295076292L);
        entityBuilder.property("inspectResult", 9).id(12, 3565167309385093901L);
        entityBuilder.property("processStatus", 9).id(13, 5939535291235732693L);
        entityBuilder.property("remark", 9).id(14, 8473548608160259746L);
        entityBuilder.property("budget", 9).id(15, 5812286148247907522L);
        entityBuilder.property("enabled", 9).id(16, 3678041391090383587L);
        entityBuilder.property("standardType", 9).id(17, 8292001558141335465L);
        entityBuilder.property("standardValue", 9).id(18, 6588573782817536324L);
        entityBuilder.property("startValue", 9).id(19, 7800487105376696733L);
        entityBuilder.property("status", 9).id(20, 3582967889256974288L);
        // Here takePhoto is a not-null int, while the same-named takephoto in BoxContentRBean is a
        // String. Each entity's types are independent.
        entityBuilder.property("takePhoto", 5).id(21, 8524531760756278180L).flags(4);
        entityBuilder.property("havePhotos", 5).id(22, 7728144249259664556L).flags(4);
        entityBuilder.property("imgs", 9).id(23, 592122892133822996L);
        entityBuilder.property("remarkImg", 9).id(24, 8360544977750030437L);
        entityBuilder.property("remarkImagLocal", 9).id(25, 39018224970787892L);
        entityBuilder.entityDone();

        // TDeviceRBean
        entityBuilder = modelBuilder.entity("TDeviceRBean");
        entityBuilder.id(5, 3238813928736491537L).lastPropertyId(14, 66302350190705138L);
        entityBuilder.flags(1);
        entityBuilder.property("t_id", 6).id(1, 8294117915930484471L).flags(1);
        entityBuilder.property("taskId", 9).id(2, 2427859198334959775L);
        entityBuilder.property("taskItemId", 9).id(3, 5608073901373553412L);
        entityBuilder.property("projectId", 9).id(4, 1552224349602956279L);
        entityBuilder.property("contentCount", 9).id(5, 3174459920504705178L);
        entityBuilder.property("deviceAddress", 9).id(6, 4656320277596710222L);
        entityBuilder.property("deviceCode", 9).id(7, 5828209831292043098L);
        entityBuilder.property("deviceId", 9).id(8, 8555205183465620634L);
        entityBuilder.property("deviceModel", 9).id(9, 8505529897207989991L);
        entityBuilder.property("deviceName", 9).id(10, 8361151307386398916L);
        entityBuilder.property("finishCount", 9).id(11, 2677685980867356485L);
        entityBuilder.property("remark", 9).id(12, 921199583186824118L);
        entityBuilder.property("score", 9).id(13, 7397912728961674232L);
        // hadup is the only boolean here and the only not-null field besides the id. Counts such
        // as contentCount and finishCount are stored as Strings.
        entityBuilder.property("hadup", 1).id(14, 66302350190705138L).flags(4);
        entityBuilder.entityDone();

        // TestBoxBean
        entityBuilder = modelBuilder.entity("TestBoxBean");
        // Entity id 17 has just an id and one String, so lastPropertyId is 2.
        entityBuilder.id(17, 4948569749350819639L).lastPropertyId(2, 5679130432311501297L);
        entityBuilder.flags(1);
        entityBuilder.property("t_id", 6).id(1, 9113297580106492919L).flags(1);
        entityBuilder.property("taskId", 9).id(2, 5679130432311501297L);
        entityBuilder.entityDone();

        // TestBoxBean2
        entityBuilder = modelBuilder.entity("TestBoxBean2");
        // Entity id 19 is the highest in the model and matches lastEntityId at the top of
        // getModel, uid included.
        entityBuilder.id(19, 3090126091411518226L).lastPropertyId(3, 4363389090876381983L);
        entityBuilder.flags(1);
        entityBuilder.property("t_id", 6).id(1, 8655841610124105725L).flags(1);
        entityBuilder.property("taskId1", 9).id(2, 8477634075847480387L);
        entityBuilder.property("taskId2", 9).id(3, 4363389090876381983L);
        entityBuilder.entityDone();

        // TItemRBean
        entityBuilder = modelBuilder.entity("TItemRBean");
        // TItemRBean has entity id 2, the lowest in use. Its twenty property ids are declared in
        // order 1 to 20.
        entityBuilder.id(2, 1154543328036544020L).lastPropertyId(20, 274720137904029710L);
        entityBuilder.flags(1);
        // 主键
        entityBuilder.property("t_id", 6).id(1, 2466643593249139871L).flags(1);
        // 任务id
        entityBuilder.property("taskId", 9).id(2, 944241857337058194L);
        // 子任务id
        entityBuilder.property("item_id", 9).id(3, 3505202633698412821L);
        // GPS
        entityBuilder.property("company_pointx", 9).id(4, 1087709015027605402L);
        entityBuilder.property("company_pointy", 9).id(5, 3289043258897386377L);
        // inspectFinished and inspectTotal are stored as not-null ints. In TProjectRBean, by
        // contrast, finishCount and totalCount are Strings.
        entityBuilder.property("inspectFinished", 5).id(6, 1994082233914909138L).flags(4);
        entityBuilder.property("inspectTotal", 5).id(7, 5241071822435075342L).flags(4);
        entityBuilder.property("inspector_id", 9).id(8, 1762812346861345129L);
        entityBuilder.property("inspector_userId", 9).id(9, 6849662710378114269L);
        entityBuilder.property("inspector_userName", 9).id(10, 7234126176394564147L);
        entityBuilder.property("isSign", 5).id(11, 1896610420951934706L).flags(4);
        entityBuilder.property("site_id", 9).id(12, 3039289646801021428L);
        entityBuilder.property("site_imgUrl", 9).id(13, 1022831664716528849L);
        entityBuilder.property("site_location", 9).id(14, 2769221980584869784L);
        entityBuilder.property("site_name", 9).id(15, 8918985228660343419L);
        entityBuilder.property("site_sysCode", 9).id(16, 5771742182566420419L);
        entityBuilder.property("status", 5).id(17, 862318118836773334L).flags(4);
        entityBuilder.property("remak", 9).id(18, 6312722139782222770L);
        entityBuilder.property("isShawChose", 1).id(19, 3323471594081071512L).flags(4);
        entityBuilder.property("isChosed", 1).id(20, 274720137904029710L).flags(4);
        entityBuilder.entityDone();

        // TProjectRBean
        entityBuilder = modelBuilder.entity("TProjectRBean");
        // lastPropertyId 8 matches totalCount, the last property declared.
        entityBuilder.id(3, 1277746470793681921L).lastPropertyId(8, 9096332158822341479L);

        // This entity also has entity flag 1, like every other entity here.
        entityBuilder.flags(1);
        // 主键
        entityBuilder.property("t_id", 6).id(1, 5042987564343737193L).flags(1);
        // 任务id
        entityBuilder.property("taskId", 9).id(2, 386437446139625222L);
        // 专业项目id
        entityBuilder.property("projectId", 9).id(3, 9179610500407226148L);
        // 子任务id
        entityBuilder.property("taskItemId", 9).id(4, 5593465862591106143L);
        // 完成数量
        entityBuilder.property("finishCount", 9).id(5, 3969186454059100720L);
        // 有无设备
        entityBuilder.property("hasDeviceFlag", 9).id(6, 6089096741320863149L);
        // 专业项目名字
        entityBuilder.property("projectName", 9).id(7, 2582225116204150506L);
        // 检查总数
        entityBuilder.property("totalCount", 9).id(8, 9096332158822341479L);

        // Closes the last entity, so build() below runs with no entity still open.
        entityBuilder.entityDone();

        // Serializes everything added above into the byte array that the BoxStoreBuilder
        // constructor in builder() takes.
        return modelBuilder.build();
    }
}
